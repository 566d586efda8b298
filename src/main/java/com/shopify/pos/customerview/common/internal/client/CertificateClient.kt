/*
 * Downloads a base-64 certificate over a plain socket and parses it into an X509Certificate. The
 * socket factory can be swapped in, and the port is checked when the object is built. An open or
 * read failure gives null, not an exception.
 */
package com.shopify.pos.customerview.common.internal.client

import com.shopify.pos.customerview.common.internal.server.toX509Certificate
import com.shopify.pos.customerview.common.internal.util.fromBase64
import com.shopify.pos.customerview.common.internal.util.readMessage
import java.io.IOException
import java.net.Socket
import java.security.cert.X509Certificate
import timber.log.Timber

class CertificateClient(
    private val host: String,
    private val port: Int,
    private val socketFactory: (String, Int) -> Socket = { host, port -> Socket(host, port) }
) {
    // The range check runs at construction, so a bad port fails here before any socket is opened.
    init {
        require(port in 0..65535) { "Port number out of range: $port" }
    }

    /**
     * Returns the certificate in a base-64 encoded string if it was successfully downloaded or
     * null otherwise.
     */
    private fun downloadCertificateContent(): String? {
        try {
            // Reaching this point means the socket could not be opened. The function then falls
            // through to the final return null.
            openSocket()?.use { socket ->
                socket.getInputStream().use { inputStream ->
                    return inputStream.readMessage()
                }
            }
        } catch (e: IOException) {
            Timber.d(e, "Unable to read the certificate")
            return null
        }

        return null
    }

    private fun openSocket(): Socket? {
        return try {
            socketFactory(host, port)
        } catch (e: IOException) {
            Timber.d(e, "Unable to open socket to download the certificate")
            null
        }
    }

    // Base-64 decoding and certificate parsing run only on content that was actually read.
    fun downloadCertificate(): X509Certificate? {
        return downloadCertificateContent()?.let { it.fromBase64().toX509Certificate() }
    }
}
