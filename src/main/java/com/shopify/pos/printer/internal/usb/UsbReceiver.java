package com.shopify.pos.printer.internal.usb;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

/**
 * The flow is shared within the given scope, so cancelling that scope ends the sharing.
 */
public interface UsbReceiver {
    /**
     * Wrapper for obtaining a flow of [UsbEvent]s from the specific broadcasted intents agnostic of source.
     *
     * @param coroutineScope the scope the flow is shared in
     * @return a [SharedFlow] of [UsbEvent]s.
     */
    @NotNull
    SharedFlow<UsbEvent> createUsbEventFlow(@NotNull CoroutineScope coroutineScope);
}
