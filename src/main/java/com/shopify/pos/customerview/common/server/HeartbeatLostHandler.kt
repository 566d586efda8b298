package com.shopify.pos.customerview.common.server

import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Logs a heartbeat timeout and restarts the server.
 */
internal fun CustomerViewServer.onHeartbeatLost() {
    Timber.e("Client heartbeat was lost, closing connection.")
    // restart suspends and this function does not, so the restart runs in serverScope. The call
    // returns before the restart has finished.
    serverScope.launch {
        restartAfterHeartbeatLost()
    }
}
