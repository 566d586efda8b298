/*
 * Defines the messages exchanged with a printer simulator: requests to search for printers, write
 * image data to a port and read a printer's status, generic client and server envelopes, and the
 * typed replies. Every message carries an id and a type. Requests and ServerMessage use EventType,
 * while ClientMessage and the replies use EventResponseType. Each concrete class is annotated for
 * kotlinx serialization on its own, since the sealed base is not.
 */
package com.shopify.pos.printer.internal.simulator.network

import com.shopify.pos.printer.internal.simulator.model.EventType
import com.shopify.pos.printer.internal.simulator.model.PrinterBrand
import com.shopify.pos.printer.internal.simulator.model.PrinterType
import com.shopify.pos.printer.internal.simulator.model.SimulationPort
import kotlinx.serialization.Serializable

internal sealed class Message {
    @Serializable
    data class SearchPrinterMessage(
        val id: String,
        val type: EventType,
        val printerType: PrinterType,
        val printerBrand: PrinterBrand,
    ) : Message()

    /**
     * imageData is a String, so any image bytes must be turned into text before they are placed
     * here.
     */
    @Serializable
    data class WritePortMessage(
        val id: String,
        val type: EventType,
        val portInfo: SimulationPort,
        val portName: String,
        val imageData: String,
    ) : Message()

    @Serializable
    data class GetPrinterStatusMessage(
        val id: String,
        val type: EventType,
        val portInfo: SimulationPort,
        val portName: String,
    ) : Message()

    /**
     * ClientMessage is the only top-level message typed with EventResponseType, and it carries its
     * payload as raw text in messageData.
     */
    @Serializable
    data class ClientMessage(
        val id: String,
        val type: EventResponseType,
        val messageData: String,
    ) : Message()

    @Serializable
    data class ServerMessage(
        val id: String,
        val type: EventType,
        val messageData: String,
    ) : Message()

    /**
     * Groups the three replies so callers can read id and type without knowing which reply they
     * hold.
     */
    sealed class SimulatorEventResponse : Message() {
        abstract val id: String
        abstract val type: EventResponseType

        @Serializable
        data class SearchPrinterResponse(
            override val id: String,
            override val type: EventResponseType,
            val ports: List<SimulationPort>,
        ) : SimulatorEventResponse()

        @Serializable
        data class WritePortResponse(
            override val id: String,
            override val type: EventResponseType,
        ) : SimulatorEventResponse()

        /**
         * paperStatus is free text, not an enum, so any value the simulator sends is accepted.
         */
        @Serializable
        data class GetPrinterStatusResponse(
            override val id: String,
            override val type: EventResponseType,
            val isCoverOpen: Boolean,
            val paperStatus: String,
            val isConnected: Boolean,
        ) : SimulatorEventResponse()
    }
}
