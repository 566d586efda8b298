/*
 * Gives readers a device type of the wrapper's own, mapped from the SDK's device type.
 */
package com.shopify.pos.stripewrapper.models.reader

import com.stripe.stripeterminal.external.models.DeviceType

enum class ReaderDeviceType {
    CHIPPER_1X,
    CHIPPER_2X,
    WISEPAD_3,
    WISECUBE,
    ETNA,
    APPLE_BUILT_IN,
    UNKNOWN;

    companion object {
        fun from(deviceType: DeviceType): ReaderDeviceType = when (deviceType) {
            DeviceType.CHIPPER_1X -> CHIPPER_1X
            DeviceType.CHIPPER_2X -> CHIPPER_2X
            DeviceType.WISEPAD_3 -> WISEPAD_3
            DeviceType.WISECUBE -> WISECUBE
            DeviceType.ETNA -> ETNA
            // The SDK's COTS_DEVICE becomes APPLE_BUILT_IN, and any type without a branch falls
            // into UNKNOWN instead of failing.
            DeviceType.COTS_DEVICE -> APPLE_BUILT_IN
            else -> UNKNOWN
        }
    }
}
