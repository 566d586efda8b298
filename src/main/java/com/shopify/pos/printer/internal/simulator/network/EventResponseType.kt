/*
 * Lists the event response kinds; kotlinx.serialization encodes and decodes each constant by the
 * camelCase name in its SerialName annotation, not its Kotlin name.
 */
package com.shopify.pos.printer.internal.simulator.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding a string that matches none of these names fails, so each new event needs a constant
 * here.
 */
@Serializable
enum class EventResponseType {

    @SerialName("stopSimulation")
    STOP_SIMULATION,

    @SerialName("searchPrinterResponse")
    SEARCH_PRINTER_RESPONSE,

    @SerialName("printerWritePortResponse")
    WRITE_PORT_RESPONSE,

    @SerialName("printerStatusResponse")
    GET_PRINTER_STATUS_RESPONSE,

    @SerialName("eaAccessoryDidConnect")
    EA_ACCESSORY_DID_CONNECT,

    @SerialName("eaAccessoryDidDisconnect")
    EA_ACCESSORY_DID_DISCONNECT,

    @SerialName("socketScanDidReceiveEvent")
    SOCKET_SCAN_DID_RECEIVE_EVENT,
}
