/*
 * Builds a self-signed X.509 server certificate for a caller's RSA key pair with BouncyCastle. A
 * fixed distinguished name serves as both issuer and subject, and the caller's timestamps set the
 * validity window and the serial number. Critical subject-alternative-name and
 * server-authentication extensions are added, then the certificate is signed with the private key
 * and verified against the public key, all while the default locale is temporarily English.
 */
package com.shopify.pos.customerview.common.internal.server

import java.math.BigInteger
import java.security.KeyPair
import java.security.cert.X509Certificate
import java.util.Date
import java.util.Locale
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.x500.X500NameBuilder
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.asn1.x509.ExtendedKeyUsage
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.asn1.x509.KeyPurposeId
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

internal class CertificateGenerator {
    fun generateSelfSignedCertificate(
        keyPair: KeyPair,
        validFrom: Long,
        validTo: Long,
    ): X509Certificate {
        // The current default is saved so it can be put back at the end, because Locale.setDefault
        // changes the default for the whole JVM, not just for this call.
        val defaultLocale = Locale.getDefault()
        Locale.setDefault(Locale.ENGLISH)

        val dn = X500NameBuilder()
            .addRDN(BCStyle.CN, "www.vendor.example")
            .addRDN(BCStyle.O, "Example Vendor")
            .addRDN(BCStyle.OU, "Retail")
            .addRDN(BCStyle.C, "CA")
            .addRDN(BCStyle.ST, "Example Province")
            .addRDN(BCStyle.L, "Example City")
            .build()

        val publicKeyInfo = SubjectPublicKeyInfo.getInstance(keyPair.public.encoded)
        // validFrom is in epoch milliseconds, as Date(Long) reads it, and it also becomes the
        // serial number: validFrom 5000 gives serial 5000. Two certificates made with the same
        // start time therefore share a serial.
        val serialNumber = BigInteger.valueOf(validFrom)

        val builder = X509v3CertificateBuilder(
            dn,
            serialNumber,
            Date(validFrom),
            Date(validTo),
            dn,
            publicKeyInfo
        )

        // Add SAN extension
        val subjectAltNames = GeneralNames.getInstance(
            DERSequence(
                arrayOf<ASN1Encodable>(GeneralName(GeneralName.dNSName, "www.vendor.example"))
            )
        )
        builder.addExtension(Extension.subjectAlternativeName, true, subjectAltNames)

        val extendedKeyUsage = ExtendedKeyUsage(arrayOf(KeyPurposeId.id_kp_serverAuth))
        builder.addExtension(Extension.extendedKeyUsage, true, extendedKeyUsage)

        // This signature algorithm needs an RSA private key in keyPair.
        val signer = JcaContentSignerBuilder("SHA256WithRSAEncryption")
            .build(keyPair.private)

        val certificate = JcaX509CertificateConverter()
            .setProvider(BouncyCastleProvider())
            .getCertificate(builder.build(signer))

        // verify throws if the signature does not check out against the public key, so a
        // mismatched key pair fails here, before the locale is restored.
        certificate.verify(keyPair.public)
        Locale.setDefault(defaultLocale)
        return certificate
    }
}
