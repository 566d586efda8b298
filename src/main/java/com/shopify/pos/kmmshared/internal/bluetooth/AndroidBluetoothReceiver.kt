/*
 * Turns system Bluetooth broadcasts into a shared stream of BluetoothEvent values. Bond-state and
 * adapter-state intents are observed on the application context and filtered by isBluetoothAction.
 * Each intent becomes a paired, unpaired, on, off or Unknown event, which is then shared in the
 * caller's scope.
 */
package com.shopify.pos.kmmshared.internal.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothEvent.BluetoothOff
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothEvent.BluetoothOn
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothEvent.DevicePaired
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothEvent.DeviceUnpaired
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothEvent.Unknown
import com.shopify.pos.kmmshared.internal.utils.bluetoothDevice
import com.shopify.pos.kmmshared.internal.utils.bluetoothDeviceState
import com.shopify.pos.kmmshared.internal.utils.bluetoothState
import com.shopify.pos.kmmshared.internal.utils.isBluetoothAction
import com.shopify.pos.kmmshared.internal.utils.observeBroadcast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class AndroidBluetoothReceiver(
    private val context: Context
) : BluetoothReceiver {
    /**
     * shareIn with Eagerly starts collecting at once and keeps running until the given scope is
     * cancelled. With no replay, a subscriber that joins late misses earlier events. Each call
     * builds a new upstream flow.
     */
    override fun createBluetoothEventFlow(scope: CoroutineScope): SharedFlow<BluetoothEvent> {
        // Both actions are registered, so one flow carries pairing changes and adapter power
        // changes.
        return context.applicationContext.observeBroadcast(
            arrayOf(BluetoothDevice.ACTION_BOND_STATE_CHANGED,
            BluetoothAdapter.ACTION_STATE_CHANGED)
        ).filter { intent ->
            intent.isBluetoothAction()
        }.map { intent ->
            when (intent.action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val deviceId = intent.bluetoothDevice?.address
                    // Other bond states, such as BOND_BONDING, fall through to Unknown.
                    when (intent.bluetoothDeviceState) {
                        BluetoothDevice.BOND_BONDED -> {
                            // If the intent carries no device or address, the result is Unknown
                            // instead of a paired event.
                            if (deviceId != null)
                                DevicePaired(deviceId)
                            else Unknown
                        }

                        BluetoothDevice.BOND_NONE -> {
                            val deviceId = intent.bluetoothDevice?.address
                            if (deviceId != null)
                                DeviceUnpaired(deviceId)
                            else Unknown
                        }

                        else -> Unknown
                    }
                }

                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    when (intent.bluetoothState) {
                        // Only STATE_ON maps to BluetoothOn. Turning-on, turning-off and off
                        // states all map to BluetoothOff.
                        BluetoothAdapter.STATE_ON -> BluetoothOn
                        else -> BluetoothOff
                    }
                }

                else -> Unknown
            }
        }.shareIn(scope, SharingStarted.Eagerly)
    }

}
