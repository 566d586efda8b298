/*
 * Turns a SimulatorEvent into the envelope sent to the simulator. For each event kind it builds
 * the matching inner message, serializes it to a string with MessageSerializer, encodes that
 * string with MessageDecoder, and wraps the result in a Message.ServerMessage tagged with the
 * event type. The envelope and the inner message share one random UUID per call.
 */
package com.shopify.pos.printer.internal.simulator.model

import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.printer.internal.simulator.decoding.MessageDecoder
import com.shopify.pos.printer.internal.simulator.network.Message
import com.shopify.pos.printer.internal.simulator.serialization.MessageSerializer
import com.shopify.pos.printer.model.encodeToBase64

internal class MessageConverter(
    private val messageDecoder: MessageDecoder,
    private val messageSerializer: MessageSerializer
) {

    fun convertToServerMessage(event: SimulatorEvent): Message.ServerMessage {
        // The id is generated once, so the envelope and the inner message carry the same value.
        val uuid = UUID.randomUUID().toString()

        return when(event) {
            is SimulatorEvent.SearchPrinter -> {
                Message.ServerMessage(
                    uuid,
                    EventType.SEARCH_PRINTER,
                    messageDecoder.encode(messageSerializer.serializeMessage(
                        Message.SearchPrinterMessage(
                            uuid,
                            EventType.SEARCH_PRINTER,
                            event.printerType,
                            event.printerBrand
                        ), Message.SearchPrinterMessage.serializer()
                    ))
                )
            }
            is SimulatorEvent.WritePort -> {
                Message.ServerMessage(
                    uuid,
                    EventType.WRITE_PORT,
                    messageDecoder.encode(messageSerializer.serializeMessage(
                        Message.WritePortMessage(
                            uuid,
                            EventType.WRITE_PORT,
                            event.portInfo,
                            event.portName,
                            event.imageData.encodeToBase64()
                        ), Message.WritePortMessage.serializer())
                    )
                )
            }
            is SimulatorEvent.GetPrinterStatus -> {
                Message.ServerMessage(
                    uuid,
                    EventType.PRINTER_STATUS,
                    messageDecoder.encode(messageSerializer.serializeMessage(
                        Message.GetPrinterStatusMessage(
                            uuid,
                            EventType.WRITE_PORT,
                            event.portInfo,
                            event.portName
                        ), Message.GetPrinterStatusMessage.serializer())
                    )
                )
            }
        }
    }
}
