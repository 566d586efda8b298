/*
 * Creates a SharedFlow of BluetoothEvent values inside the given CoroutineScope; several
 * collectors can share that one flow.
 */
package com.shopify.pos.kmmshared.internal.bluetooth;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

public interface BluetoothReceiver {
    @NotNull
    SharedFlow<BluetoothEvent> createBluetoothEventFlow(@NotNull CoroutineScope coroutineScope);
}
