/*
 * Declares building a SharedFlow of BluetoothEvent values from a caller-supplied coroutine scope,
 * so several collectors can observe one event stream.
 */
package com.shopify.pos.printer.internal.bluetooth;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

public interface BluetoothReceiver {
    @NotNull
    SharedFlow<BluetoothEvent> createBluetoothEventFlow(@NotNull CoroutineScope coroutineScope);
}
