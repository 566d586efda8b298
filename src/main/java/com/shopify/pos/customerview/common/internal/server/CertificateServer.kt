package com.shopify.pos.customerview.common.internal.server

import com.shopify.pos.customerview.common.internal.util.suspendAndWaitForResult
import com.shopify.pos.customerview.common.internal.util.toBase64
import com.shopify.pos.customerview.common.internal.util.writeMessage
import java.io.IOException
import java.net.ServerSocket
import java.net.SocketException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A simple TCP socket server that serves SSL certificate information.
 *
 * A client connecting to this server should just expect a string response with the base64 representation of the
 * certificate.
 */
class CertificateServer(
    sslContextBundle: SslContextBundle,
    private val serverSocketFactory: (Int) -> ServerSocket = { port ->
        ServerSocket(port).apply { reuseAddress = true }
    },
) {
    private lateinit var serverSocket: ServerSocket
    // Computed on first access without synchronization, so concurrent first reads may compute the
    // fingerprint more than once.
    val certificateFingerprint: String by lazy(LazyThreadSafetyMode.NONE) {
        sslContextBundle.certificate.fingerprint
    }

    private val certificateData: String = sslContextBundle.certificate.encoded.toBase64()

    private val mutex = Mutex()

    private fun acceptClientConnections(socket: ServerSocket) {
        // Each iteration serves one client; once stop() closes the socket, accept() throws a
        // SocketException that ends the loop from outside.
        while (!socket.isClosed) {
            try {
                respond(socket)
            } catch (e: IOException) {
                Timber.d(e, "Failed to provide CV certificate to client")
            }
        }
    }

    // Returns null instead of throwing, for example when the port is already bound, which start()
    // reports as a null port.
    private fun createServerSocket(port: Int) = try {
        serverSocketFactory(port)
    } catch (e: IOException) {
        Timber.e(e, "Unexpected error - could not create certificate server")
        null
    }

    private fun respond(socket: ServerSocket) {
        // The client socket is not closed directly; closing its output stream once the message is
        // written ends the connection.
        socket.accept().getOutputStream().use { outputStream ->
            outputStream.writeMessage(certificateData)
        }
    }

    /**
     * This starts an unencrypted TCP socket server at port 27000. If the server is already running, it will return the
     * port that the server started up on.
     * @return the port that the server started up on. Null if the server could not be started.
     */
    suspend fun start(): Int? = mutex.withLock {
        // A socket that was stopped stays initialized but closed, so a later call creates a new
        // one instead of returning the stale port.
        if (::serverSocket.isInitialized && !serverSocket.isClosed) {
            return@withLock serverSocket.localPort
        }
        val scope = CoroutineScope(Dispatchers.IO)
        val socket = withContext(scope.coroutineContext) {
            createServerSocket(port = 27000)
        }
        if (socket != null) {
            serverSocket = socket
            Timber.d("Certificate being served at port ${serverSocket.localPort}")
            scope.launch(Dispatchers.IO) {
                try {
                    acceptClientConnections(socket)
                } catch (e: SocketException) {
                    Timber.d("Certificate socket closed")
                }
                // The scope exists only for this server run, so it is cancelled once accepting
                // ends.
                scope.cancel()
            }
            serverSocket.localPort
        } else {
            null
        }
    }

    /**
     * Stop this server from serving the certificate.
     */
    suspend fun stop() = mutex.withLock {
        if (::serverSocket.isInitialized) {
            Timber.e("Stopping certificate server...")
            withContext(Dispatchers.IO) {
                try {
                    suspendAndWaitForResult {
                        serverSocket.close()
                    }
                } catch (e: IOException) {
                    Timber.d(e, "Unexpected exception while closing server socket")
                }
            }
        }
    }
}
