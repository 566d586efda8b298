package com.shopify.standin

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * For the machine-local stand-in devices (not outside code): the TLS context of a device's HTTPS
 * server, with a self-signed certificate for [commonName] made at start and valid for a day.
 */
fun selfSignedTls(commonName: String): SSLContext {
    val password = commonName.toCharArray()
    val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val now = System.currentTimeMillis()
    val name = X500Name("CN=$commonName")
    val cert = JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), Date(now - 86_400_000), Date(now + 86_400_000L), name, keys.public)
        .build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private))
    val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
    store.setKeyEntry("device", keys.private, password, arrayOf(JcaX509CertificateConverter().getCertificate(cert)))
    return SSLContext.getInstance("TLS").apply {
        init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }.keyManagers, null, null)
    }
}
