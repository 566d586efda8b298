/*
 * Turns Android Bluetooth broadcasts into a shared stream of BluetoothEvent values. It listens on
 * the application context for bond-state and adapter-state changes through observeBroadcast, and
 * drops intents that filterBluetoothActions rejects. It maps each remaining intent to one event
 * and shares the result in the caller's scope.
 */
package com.shopify.pos.printer.internal.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.shopify.pos.printer.internal.utils.filterBluetoothActions
import com.shopify.pos.printer.internal.utils.getBluetoothDevice
import com.shopify.pos.printer.internal.utils.getBluetoothDeviceState
import com.shopify.pos.printer.internal.utils.getBluetoothState
import com.shopify.pos.printer.internal.utils.observeBroadcast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

internal class AndroidBluetoothReceiver(private val context: Context) : BluetoothReceiver {

    /**
     * SharingStarted.Eagerly starts collecting the broadcasts at once, in the given scope, and
     * every collector of the returned flow sees the same events; each call builds a separate flow.
     */
    override fun createBluetoothEventFlow(scope: CoroutineScope): SharedFlow<BluetoothEvent> {
        return context.applicationContext.observeBroadcast(
            BluetoothDevice.ACTION_BOND_STATE_CHANGED,
            BluetoothAdapter.ACTION_STATE_CHANGED,
        ).filter { it.filterBluetoothActions() }
            .map { intent ->
                when (intent.action) {
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED ->
                        when (intent.getBluetoothDeviceState()) {
                            BluetoothDevice.BOND_BONDED -> BluetoothEvent.PrinterPaired
                            // An unbonded device yields PrinterUnPaired with its address; if the
                            // intent carries no device or no address, Unknown is emitted instead.
                            BluetoothDevice.BOND_NONE ->
                                intent.getBluetoothDevice()?.address?.let {
                                    BluetoothEvent.PrinterUnPaired(it)
                                } ?: BluetoothEvent.Unknown

                            else -> BluetoothEvent.Unknown
                        }

                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        // Every adapter state other than STATE_ON, including the turning-on and
                        // turning-off transitions, is reported as BluetoothOff.
                        if (intent.getBluetoothState() == BluetoothAdapter.STATE_ON) {
                            BluetoothEvent.BluetoothOn
                        } else {
                            BluetoothEvent.BluetoothOff
                        }
                    }

                    else -> BluetoothEvent.Unknown
                }
            }
            .shareIn(scope, SharingStarted.Eagerly)
    }
}
