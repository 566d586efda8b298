/*
 * Serializable battery states, one for each BatteryStatus constant.
 */
package com.shopify.cardreader.internal.serialization

import kotlinx.serialization.Serializable

@Serializable
enum class BatteryStatusDescriptor {
    NORMAL,
    LOW,
    CRITICALLY_LOW,
    CHARGING,
}
