/*
 * Serializable battery levels, filled from the SDK's BatteryStatus by toDescriptor.
 */
package com.shopify.pos.paymentpartnerplatformsdk.serialization

import kotlinx.serialization.Serializable

@Serializable
public enum class BatteryStatusDescriptor {
    NORMAL,
    LOW,
    CRITICALLY_LOW,
    CHARGING
}
