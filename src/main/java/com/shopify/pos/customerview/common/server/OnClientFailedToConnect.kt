/*
 * Reports a failed client connection on the adapter's event flow, then restarts the server.
 */
package com.shopify.pos.customerview.common.server

internal suspend fun CustomerViewServer.ListenerAdapter.onClientFailedToConnect(server: CustomerViewServer) {
    mutableSharedFlow.tryEmit(CustomerViewServer.Event.ClientFailedToConnect)

    server.restart()
}
