package com.shopify.pos.customerview.common.server

/**
 * Restarts the server after a client stops responding to heartbeats.
 */
internal suspend fun CustomerViewServer.restartAfterHeartbeatLost() {
    // tryEmit does not suspend and drops the event if it cannot be buffered. It runs before
    // restart, so collectors see HeartbeatLost first.
    _events.tryEmit(CustomerViewServer.Event.HeartbeatLost)
    restart()
}
