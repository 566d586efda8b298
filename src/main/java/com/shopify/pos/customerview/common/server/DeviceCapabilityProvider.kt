/*
 * Works out what the device can do by asking the launcher's content provider for a device type
 * string and mapping it to one of three fixed capability sets. Both current and deviceType are
 * computed on first access and then cached. deviceType is derived back from the resolved
 * capability, not from the string.
 */
package com.shopify.pos.customerview.common.server

import android.content.Context
import android.net.Uri
import com.shopify.pos.customerview.common.client.DeviceType
import com.shopify.pos.customerview.common.common.DeviceCapability

class DeviceCapabilityProvider(private val context: Context) {

    private val LAUNCHER_CONTENT_URI =
        Uri.parse("content://com.shopify.boottoshopify.launcher.provider.device/device/type")

    // Asks the launcher's content provider for the device type; any failure falls back to third-party capabilities.
    val current: DeviceCapability by lazy {
        try {
            context.contentResolver.query(
                LAUNCHER_CONTENT_URI,
                null,
                null,
                null,
                null
            )?.use { cursor ->
                cursor.moveToFirst()
                // An empty cursor or a null value throws here, and the catch turns that into the
                // third-party fallback.
                cursor.getString(cursor.getColumnIndex("deviceType"))!!.let {
                    capabilityForDeviceType(it)
                }
            }
        } catch (e: Exception) {
            null
        } ?: thirdPartyDeviceCapability
    }

    val deviceType: DeviceType by lazy {
        // Compares with equals against newly built sets, so any other capability maps to
        // THIRD_PARTY.
        when (current) {
            etnaDeviceCapability -> DeviceType.ETNA
            whistlerDeviceCapability -> DeviceType.WHISTLER
            else -> DeviceType.THIRD_PARTY
        }
    }

    /**
     * Matching is exact and case-sensitive, so a string such as "etna" yields third-party.
     */
    private fun capabilityForDeviceType(type: String): DeviceCapability = when (type) {
        "ETNA" -> etnaDeviceCapability
        "WHISTLER" -> whistlerDeviceCapability
        else -> thirdPartyDeviceCapability
    }

    private val etnaDeviceCapability get() = DeviceCapability(
            hasCashDrawer = true,
            hasDualPrice = true,
            hasCharge = false,
            hasProtocolV2 = true,
            hasVideoCapabilities = false
        )

    private val whistlerDeviceCapability get() = DeviceCapability(
        hasProtocolV2 = true
    )

    private val thirdPartyDeviceCapability get() = DeviceCapability()
}
