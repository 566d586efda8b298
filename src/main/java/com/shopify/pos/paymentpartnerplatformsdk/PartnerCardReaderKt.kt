/*
 * Converts a PartnerCardReader into a PartnerCardReaderDescriptor by calling each getter once.
 * Battery and connection status go through their own toDescriptor conversions from the
 * serialization package.
 */
package com.shopify.pos.paymentpartnerplatformsdk

import com.shopify.pos.paymentpartnerplatformsdk.serialization.PartnerCardReaderDescriptor
import com.shopify.pos.paymentpartnerplatformsdk.serialization.toDescriptor

fun PartnerCardReader.toDescriptor() =
    PartnerCardReaderDescriptor(
        deviceName = getDeviceName(),
        readerType = getReaderType(),
        serialNumber = getSerialNumber(),
        batteryLevel = getBatteryLevel(),
        firmwareVersion = getFirmwareVersion(),
        batteryStatus = getBatteryStatus().toDescriptor(),
        isCharging = isCharging(),
        connectionStatus = getConnectionStatus().toDescriptor()
    )
