package com.shopify.pos.customerview.common.internal.client

import com.shopify.pos.customerview.common.internal.protocol.PayloadManager
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

/**
 * Creates an instance of NetworkClient based on the supplied CustomerViewMetaData
 */
internal class NetworkClientFactory(
    private val payloadManager: PayloadManager,
) {
    /**
     * Creates an SSLContext for use by a [SocketClient] to create secure socket connections
     */
    private fun sslContext(
        certificate: X509Certificate
    ): SSLContext {
        // The store must be loaded before it accepts entries, and loading with null creates it
        // empty, so the only trusted entry is the supplied certificate.
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            // create key store with just a single certificate entry
            setCertificateEntry("ca", certificate)
        }
        // Trust managers built from this store accept only peers whose chain ends at the supplied
        // certificate, not the system certificate authorities.
        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        ).apply {
            init(keyStore)
        }

        // Get a trust manager from the trust manager factory.
        val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
        // Create an SSLContext that uses our TrustManager
        return SSLContext.getInstance("TLS").apply {
            // A null key manager means this side presents no client certificate, and a null random
            // falls back to the default source.
            init(null, trustManagers, null)
        }
    }

    /**
     * Creates an instance of [NetworkClient] for communication between a client and customer view
     * conforming to the [CustomerViewMetaData]'s specified connection arguments
     */
    fun create(
        customerViewMetaData: CustomerViewMetaData,
    ): NetworkClient {
        // The provider builds a fresh context and socket on every call, so each reconnect gets a
        // new socket that SocketClient can open again after a failure.
        val socketClient = SocketClient(
            clientSocketFactory = {
                val sslSocket = sslContext(customerViewMetaData.certificate).socketFactory.createSocket()
                sslSocket.connect(
                    InetSocketAddress(
                        customerViewMetaData.host,
                        customerViewMetaData.messagingPort
                    ),
                    10000 // connection timeout in milliseconds
                )
                sslSocket
            },
        )
        return NetworkClient(
            connectionClient = socketClient,
            payloadManager = payloadManager,
        )
    }
}
