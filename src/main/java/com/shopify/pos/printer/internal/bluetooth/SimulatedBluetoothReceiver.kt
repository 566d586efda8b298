/*
 * Lets events be fed in by hand: createBluetoothEventFlow ignores the scope and returns the same
 * MutableSharedFlow on each call, so values emitted into bluetoothStatusFlow reach its collectors.
 */
package com.shopify.pos.printer.internal.bluetooth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class SimulatedBluetoothReceiver(
    val bluetoothStatusFlow: MutableSharedFlow<BluetoothEvent> = MutableSharedFlow(),
) : BluetoothReceiver {

    override fun createBluetoothEventFlow(scope: CoroutineScope): SharedFlow<BluetoothEvent> =
        bluetoothStatusFlow
}
