/*
 * Supplies the connection server as a SocketServer that opens a TLS listening socket from the
 * given SSLContext, by default on port 27001.
 */
package com.shopify.pos.customerview.common.internal.server

import com.shopify.pos.customerview.common.internal.protocol.PayloadManager
import com.shopify.pos.customerview.common.server.SocketServer
import javax.net.ssl.SSLContext

internal class ConnectionServerProvider() {
    /**
     * The lambda defers socket creation, so this call never binds the port and cannot fail on bind
     * errors.
     */
    fun getSecureConnectionServer(
        sslContext: SSLContext,
        payloadManager: PayloadManager,
        port: Int = 27001,
    ): ConnectionServer = SocketServer(payloadManager, { sslContext.serverSocketFactory.createServerSocket(port) })
}
