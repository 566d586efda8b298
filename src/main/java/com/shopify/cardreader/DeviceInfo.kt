/*
 * Models card reader identity as a sealed type; its one variant adds optional battery,
 * configuration and product details.
 */
package com.shopify.cardreader

sealed class DeviceInfo {
    /**
     * Internal setters let callers outside this module read these properties but never reassign
     * them.
     */
    abstract var deviceName: String
        internal set
    abstract var serialNumber: String?
        internal set
    abstract var firmwareVersion: String?
        internal set

    data class StripeDeviceInfo(
        override var deviceName: String,
        override var serialNumber: String? = null,
        var batteryLevel: Int? = null,
        override var firmwareVersion: String? = null,
        var configVersion: String? = null,
        var productId: String? = null,
        var batteryStatus: BatteryStatus? = null,
    ) : DeviceInfo()
}
