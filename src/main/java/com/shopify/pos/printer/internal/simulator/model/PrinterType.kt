/*
 * Enumerates printer connection types; kotlinx serialization writes them as the lowercase names
 * network, usb and bluetooth.
 */
package com.shopify.pos.printer.internal.simulator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PrinterType {

    @SerialName("network")
    NETWORK,
    @SerialName("usb")
    USB,
    @SerialName("bluetooth")
    BLUETOOTH
}
