/*
 * Builds an OkHttp client whose TLS layer accepts every server certificate chain and every
 * hostname. It then installs that client as the preconfigured client of a Ktor OkHttp engine
 * configuration.
 */
package com.shopify.pos.printer.internal.network

import io.ktor.client.engine.okhttp.OkHttpConfig

import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

/**
 * Returns an OkHttp client that ignores SSL certificate errors.
 *
 * WARNING: This disables certificate and hostname checks!
 */
private fun getUnsafeOkHttpClient(): OkHttpClient {
    // Create a trust manager that does not validate certificate chains
    val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    })

    // Install the all-trusting trust manager
    val sslContext = SSLContext.getInstance("SSL")
    sslContext.init(null, trustAllCerts, SecureRandom())

    // Create an ssl socket factory with our all-trusting manager
    val sslSocketFactory = sslContext.socketFactory

    val builder = OkHttpClient.Builder()
    // The trust manager instance given to the SSLContext is passed here too, because OkHttp takes
    // the X509TrustManager that matches the socket factory alongside it.
    builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
    builder.hostnameVerifier { _, _ -> true }

    return builder.build()
}

/**
 * Configures the OkHttp engine with an unsafe client that ignores SSL errors.
 */
fun OkHttpConfig.installUnsafeOkHttpEngine() {
    // With preconfigured set, the Ktor engine uses this built client rather than creating its own,
    // so this takes effect when called inside the OkHttp engine configuration block.
    this.preconfigured = getUnsafeOkHttpClient()
}
