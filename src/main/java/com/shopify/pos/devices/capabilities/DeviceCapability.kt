/*
 * Works out which hardware features the running device has and exposes them as one of three fixed
 * capability sets. A device type name is read from a launcher content provider and matched against
 * the KnownDevices enum, which links each name to its singleton capability object. The lookup
 * happens once, lazily, on first access to current. A missing provider, an unknown name or any
 * exception falls back to the third-party set.
 */
package com.shopify.pos.devices.capabilities

import android.net.Uri
import app.events.DeviceCapabilityFeatures
import com.shopify.pos.MainApplication
import kotlinx.serialization.Serializable

@Serializable(with = DeviceCapabilitySerializer::class)
sealed class DeviceCapability(
    open val hasEmbeddedScanner: Boolean = false,
    override val hasEmbeddedCardReader: Boolean = false,
    open val allowsBluetoothPairing: Boolean = true,
    override val allowsLauncherBinding: Boolean = false,
    open val allowsCustomerViewPairing: Boolean = true
) : DeviceCapabilityFeatures {
    companion object {
        internal val values = KnownDevices.values()
        private val LAUNCHER_CONTENT_URI: Uri = Uri.parse("content://com.shopify.boottoshopify.launcher.provider.device/device/type")
        /**
         * Computed once per process, and later reads reuse this value.
         */
        val current: DeviceCapability by lazy {
            try {
                // query returns null when the provider does not exist, and the elvis then picks
                // THIRD_PARTY. A value of "ETNA" matches the enum name and gives the Etna set.
                // "etna" or null matches nothing, so firstOrNull is null and THIRD_PARTY is used.
                MainApplication.ApplicationContext.contentResolver.query(LAUNCHER_CONTENT_URI, null, null, null, null)?.use {
                    // The boolean result is ignored. If the cursor is empty, or the column is
                    // absent (index -1), getString throws and the catch returns the third-party
                    // set.
                    it.moveToFirst()
                    val value = it.getString(it.getColumnIndex("deviceType"))
                    values.firstOrNull { device -> device.name == value }?.capabilities
                } ?: KnownDevices.THIRD_PARTY.capabilities
            } catch (ex: Exception) {
                KnownDevices.THIRD_PARTY.capabilities
            }
        }
    }

    object EtnaDeviceCapability : DeviceCapability(
        hasEmbeddedScanner = true,
        hasEmbeddedCardReader = true,
        allowsBluetoothPairing = false,
        allowsLauncherBinding = true,
        allowsCustomerViewPairing = false,
    )

    object WhistlerDeviceCapability : DeviceCapability(
        hasEmbeddedScanner = false,
        hasEmbeddedCardReader = false,
        allowsBluetoothPairing = true,
        allowsLauncherBinding = true,
        allowsCustomerViewPairing = true)

    object ThirdPartyDeviceCapability : DeviceCapability(
        hasEmbeddedScanner = false,
        hasEmbeddedCardReader = false,
        allowsBluetoothPairing = true,
        allowsLauncherBinding = false,
        allowsCustomerViewPairing = true
    )

    /**
     * Constant names are the exact strings compared with the provider's deviceType column.
     */
    enum class KnownDevices(internal val capabilities: DeviceCapability) {
        ETNA(EtnaDeviceCapability),
        WHISTLER(WhistlerDeviceCapability),
        THIRD_PARTY(ThirdPartyDeviceCapability),
    }
}
