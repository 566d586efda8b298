/*
 * Gives the rest of the app read access to an SDK reader's identity and state.
 */
package com.shopify.pos.stripewrapper.models.reader

import com.stripe.stripeterminal.external.models.Reader

/**
 * Wraps an SDK reader; the wrapped reader is handed back to the SDK when connecting.
 */
class STStripeReader(val reader: Reader) {
    /**
     * Each property is a getter, so every access reads the wrapped reader's current value rather
     * than a copy taken earlier.
     */
    val id get() = reader.id
    val deviceType get() = reader.deviceType
    val serialNumber get() = reader.serialNumber
    val bluetoothDevice get() = reader.bluetoothDevice
    val batteryLevel get() = reader.batteryLevel
    /**
     * The property is named firmwareVersion here but is read from the SDK's softwareVersion.
     */
    val firmwareVersion get() = reader.softwareVersion
    val configVersion get() = reader.configVersion
    val simulated get() = reader.isSimulated

    override fun toString(): String = "STStripeReader($deviceType SN:$serialNumber)"
}
