/*
 * Invoking this callback makes the waiting coroutine throw a TerminalException with code
 * USB_PERMISSION_DENIED at its suspension point.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.stripeterminal.external.models.TerminalException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/**
 * Fails the permission check when USB access was denied.
 */
private class UsbPermissionDeniedCallback(
    private val continuation: Continuation<UsbDevice>,
) : () -> Unit {
    override fun invoke() {
        // A continuation may be resumed only once, so this callback must fire at most once.
        continuation.resumeWithException(
            TerminalException(
                TerminalException.TerminalErrorCode.USB_PERMISSION_DENIED,
                "You must grant Terminal SDK permission to connect to USB reader.",
            )
        )
    }
}
