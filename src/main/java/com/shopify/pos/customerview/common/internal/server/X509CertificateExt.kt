/*
 * Helpers for X.509 certificates: a SHA-256 fingerprint of the encoded form, an expiry check
 * against an injectable clock, and parsing from raw bytes.
 */
package com.shopify.pos.customerview.common.internal.server

import com.shopify.pos.customerview.common.internal.util.TimeProvider
import org.bouncycastle.util.encoders.Hex
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date

private const val CERTIFICATE_TYPE = "X.509"
private const val FINGERPRINT_ALGORITHM = "SHA-256"

internal val X509Certificate.fingerprint: String
    get() {
        val messageDigest = MessageDigest.getInstance(FINGERPRINT_ALGORITHM)
        val cert256Bytes = messageDigest.digest(encoded)
        // The 32-byte digest becomes 64 lowercase hex characters.
        return Hex.toHexString(cert256Bytes)
    }

internal fun X509Certificate.isExpired(timeProvider: TimeProvider = TimeProvider.Default()): Boolean {
    val currentTime = Date(timeProvider.now())
    // The comparison is strictly after notAfter, so a certificate still counts as valid at the
    // exact notAfter instant.
    return currentTime > notAfter
}

internal fun ByteArray.toX509Certificate(): X509Certificate {
    val certificateFactory = CertificateFactory.getInstance(CERTIFICATE_TYPE)
    // use closes the stream whether or not parsing throws.
    return ByteArrayInputStream(this).use { stream ->
        certificateFactory.generateCertificate(stream) as X509Certificate
    }
}
