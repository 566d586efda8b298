/*
 * Maps each SDK BatteryStatus value one-to-one onto BatteryStatusDescriptor; JvmName sets the Java
 * facade class name for this top-level function.
 */
@file:JvmName("BatteryStatusDescriptorKt")

package com.shopify.pos.paymentpartnerplatformsdk.serialization

import com.shopify.pos.paymentpartnerplatformsdk.BatteryStatus

public fun BatteryStatus.toDescriptor(): BatteryStatusDescriptor {
    // The when has no else branch, so a new BatteryStatus value stops compilation until it is
    // mapped here.
    val descriptor = when (this) {
        BatteryStatus.CRITICALLY_LOW -> BatteryStatusDescriptor.CRITICALLY_LOW
        BatteryStatus.LOW -> BatteryStatusDescriptor.LOW
        BatteryStatus.NORMAL -> BatteryStatusDescriptor.NORMAL
        BatteryStatus.CHARGING -> BatteryStatusDescriptor.CHARGING
    }
    return descriptor
}
