/*
 * Lists the simulator event kinds; the SerialName values, not the constant names, appear in
 * serialized messages.
 */
package com.shopify.pos.printer.internal.simulator.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventType {
    @SerialName("searchPrinter")
    SEARCH_PRINTER,

    @SerialName("printerWritePort")
    WRITE_PORT,

    @SerialName("printerStatus")
    PRINTER_STATUS
}
