/*
 * Maps each BatteryStatus constant to the descriptor constant of the same name.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.BatteryStatus

internal fun BatteryStatus.toDescriptor(): BatteryStatusDescriptor {
    // With no else branch, adding a BatteryStatus constant breaks compilation here until it is
    // mapped.
    return when (this) {
        BatteryStatus.CRITICALLY_LOW -> BatteryStatusDescriptor.CRITICALLY_LOW
        BatteryStatus.LOW -> BatteryStatusDescriptor.LOW
        BatteryStatus.NORMAL -> BatteryStatusDescriptor.NORMAL
        BatteryStatus.CHARGING -> BatteryStatusDescriptor.CHARGING
    }
}
