/*
 * Reads a device registration code from a launcher content provider and settles a React promise
 * with it. A single row's deviceRegistration column is read. A fetch counter is marked as a
 * failure when the value is null or blank and as a success otherwise. A blank value is logged as
 * an error but still resolved, and a null cursor resolves null. Any exception thrown along the way
 * rejects the promise instead.
 */
package com.shopify.pos.devices.firstparty

import android.content.Context
import android.net.Uri
import bridge.shopify.pos.instrumentation.BaseManualAttribute
import bridge.shopify.pos.instrumentation.MetricName
import bridge.shopify.pos.instrumentation.StatusType
import com.facebook.react.bridge.Promise
import com.shopify.pos.instrumentation.Meter
import com.shopify.pos.instrumentation.logs.Logger

private const val LOG_TAG = "GenerateDeviceToken"
private val LAUNCHER_CONTENT_URI: Uri =
    Uri.parse("content://com.shopify.boottoshopify.launcher.provider/stripe/code")

fun Context.generateDeviceToken(tokenPromise: Promise) {
    try {
        val cursor = contentResolver.query(LAUNCHER_CONTENT_URI, null, null, null, null)
        // use closes the cursor even if reading throws. A null cursor skips the block, so result
        // is null.
        val result = cursor?.use {
            it.moveToFirst()
            val deviceRegistration = it.getString(it.getColumnIndex("deviceRegistration"))
            val metric = MetricName.BTS_LAUNCHER_DEVICE_REGISTRATION
            Meter.counter(metric).increment(
                arrayListOf(
                    BaseManualAttribute.FetchStatus(
                        value = if (deviceRegistration.isNullOrBlank()) StatusType.FAIL else StatusType.SUCCESS,
                    ),
                ),
            )
            if (deviceRegistration.isNullOrBlank()) {
                Logger.error(
                    LOG_TAG,
                    "[Device Registration] Invalid or empty registration code returned, device will not be registered",
                    IllegalArgumentException("[Device Registration] Invalid or empty registration"),
                )
            }
            deviceRegistration
        }
        // The registration code itself is kept out of the log
        Logger.debug(LOG_TAG, "Generated token: ${if (result.isNullOrBlank()) "<empty>" else "<redacted>"}")
        // Resolves with null, blank or a real code alike, so callers must check the value
        // themselves.
        tokenPromise.resolve(result)
    } catch (e: Exception) {
        Logger.error(LOG_TAG, "Exception caught while generating registration code", e)
        // The promise is settled exactly once: either resolved above or rejected here.
        tokenPromise.reject(e)
    }
}
