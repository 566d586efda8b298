/*
 * Records whether Bluetooth permissions are granted. Only while the manager is Disconnected does
 * it start connecting, and only when permission changes from not granted to granted. The promise
 * resolves true on every path that doesn't throw.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.shopify.cardreader.internal.Logger

@Suppress("TooGenericExceptionCaught")
internal suspend fun AndroidPosCardReaderManagerModule.performSetBluetoothPermissionsGranted(
    promise: Promise,
    permissionsGranted: Boolean
) = try {
    val state = cardReaderManager.getCurrentState()
    if (state is State.Disconnected) {
        Logger.info("AndroidPosCardReaderManagerModule", "setBluetoothPermissionsGranted is called with permissionsGranted as $permissionsGranted")
        // lastPermissionGranted is module state. Repeated true calls don't reconnect, and outside
        // Disconnected it is left unchanged.
        if (permissionsGranted && !lastPermissionGranted) {
            state.connectToNextAvailableCardReader()
        }
        lastPermissionGranted = permissionsGranted
    } else {
        Logger.info("AndroidPosCardReaderManagerModule", "setBluetoothPermissionsGranted - state is not Disconnected")
    }

    promise.resolve(true)
} catch (e: Exception) {
    Logger.error("AndroidPosCardReaderManagerModule", "Failed to perform promise action", e)
    promise.reject(e.message, e)
}
