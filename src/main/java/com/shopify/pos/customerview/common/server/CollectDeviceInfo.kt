/*
 * Forwards each value from the device-info emitter to the client, dropping any emitted while the
 * server is not connected.
 */
package com.shopify.pos.customerview.common.server

import com.shopify.pos.customerview.common.internal.server.DeviceInfoEmitter

internal suspend fun CustomerViewServer.produceIn(
    emitter: DeviceInfoEmitter
) {
    emitter.emit().collect {
        if (messagingServer.state == ServerState.CONNECTED) {
            sendMessage(it)
        }
    }
}
