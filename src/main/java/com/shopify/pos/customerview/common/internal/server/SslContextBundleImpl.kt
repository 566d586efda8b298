/*
 * Builds a TLS 1.2 server SSLContext and its certificate from an RSA key pair kept in the Android
 * key store, once per instance. The key store is loaded lazily and shared by both getters, so
 * whichever getter is called first triggers loading and, if needed, creation of the key and
 * certificate. A stored certificate is reused until it expires. After that, a new key pair and a
 * one-year self-signed certificate replace it under the same aliases.
 */
package com.shopify.pos.customerview.common.internal.server

import com.shopify.pos.customerview.common.internal.util.TimeProvider
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

internal class SslContextBundleImpl(
    private val certificateGenerator: CertificateGenerator = CertificateGenerator(),
    private val timeProvider: TimeProvider = TimeProvider.Default(),
) : SslContextBundle {

    /**
     * Lazy, so the key store is opened and possibly regenerated only once, on first use.
     */
    private val serverKeyStore: KeyStore by lazy { getKeyStore() }
    private val sslContextValue: SSLContext by lazy { generateServerSslContext(serverKeyStore) }
    override fun getSslContext(): SSLContext = sslContextValue

    private val certificateValue: X509Certificate by lazy { serverKeyStore.getCertificate(CERT_CERTIFICATE_NAME) as X509Certificate }
    override fun getCertificate(): X509Certificate = certificateValue

    private fun generateServerSslContext(keyStore: KeyStore): SSLContext {
        val kmf = KeyManagerFactory.getInstance("X509")
        // The password is null because Android key store entries are not protected by one.
        kmf.init(keyStore, null)

        val tmf = TrustManagerFactory.getInstance("X509")
        // Building trust from the same store means the manager accepts the self-signed certificate
        // held here.
        tmf.init(keyStore)

        return SSLContext.getInstance("TLSv1.2").apply {
            init(kmf.keyManagers, tmf.trustManagers, null)
        }
    }

    private fun getKeyStore(): KeyStore {
        val keyStore = KeyStore.getInstance(KEY_STORE_TYPE).apply {
            load(null)
        }

        val existingCertificate = keyStore.getCertificate(CERT_CERTIFICATE_NAME) as? X509Certificate
        if (existingCertificate == null || existingCertificate.isExpired(timeProvider)) {
            val keyPairGenerator = KeyPairGenerator.getInstance("RSA").apply {
                initialize(CERT_KEY_SIZE)
            }

            val keyPair = keyPairGenerator.genKeyPair()

            val currentTimeMillis = timeProvider.now()
            // 365 days is 31,536,000,000 ms, so validTo falls one year after validFrom.
            val oneYearMilliSeconds = TimeUnit.DAYS.toMillis(365)

            val certificate = certificateGenerator.generateSelfSignedCertificate(
                keyPair = keyPair,
                validFrom = currentTimeMillis,
                validTo = currentTimeMillis + oneYearMilliSeconds
            )

            keyStore.setKeyEntry(CERT_KEY_NAME, keyPair.private, null, arrayOf(certificate))
            // The certificate is stored under its own alias because the expiry check above and
            // certificateValue both read it from there.
            keyStore.setCertificateEntry(CERT_CERTIFICATE_NAME, certificate)
        }
        return keyStore
    }

    companion object {
        private const val KEY_STORE_TYPE = "AndroidKeyStore"
        private const val CERT_KEY_NAME = "cv-key"
        private const val CERT_CERTIFICATE_NAME = "cv-certificate"
        private const val CERT_KEY_SIZE = 2048
    }
}
