package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the permission check with the device that was granted access.
 */
private class UsbPermissionResumeCallback(
    private val continuation: Continuation<UsbDevice>,
) : (UsbDevice) -> Unit {
    /**
     * A continuation may be resumed only once, so this must fire at most once per permission
     * request.
     */
    override fun invoke(usbDevice: UsbDevice) {
        continuation.resume(usbDevice)
    }
}
