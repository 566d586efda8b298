package com.shopify.pos.customerview.common.server

/**
 * Restarts the server after the client disconnects.
 */
internal suspend fun CustomerViewServer.restartAfterClientDisconnected() {
    // Unlike the heartbeat path, no event is emitted here before restarting.
    restart()
}
