/*
 * Restarts the given server; no message content is passed in to inspect.
 */
package com.shopify.pos.customerview.common.server

internal suspend fun onClientMessageReceived(server: CustomerViewServer) {
    server.restart()
}
