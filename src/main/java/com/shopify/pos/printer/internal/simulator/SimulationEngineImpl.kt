/*
 * Connects printer code to an external simulator client through a socket server. Outgoing events
 * are converted to server messages, serialized and sent. Each incoming client string is
 * deserialized, and its payload is decoded and dispatched by type: responses go to a broadcast
 * channel, and stop and accessory-connect requests act on the engine directly. send() waits on
 * that channel for the reply whose id matches the request.
 */
package com.shopify.pos.printer.internal.simulator

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.bluetooth.BluetoothEvent
import com.shopify.pos.printer.internal.bluetooth.SimulatedBluetoothReceiver
import com.shopify.pos.printer.internal.simulator.decoding.Base64MessageDecoder
import com.shopify.pos.printer.internal.simulator.decoding.MessageDecoder
import com.shopify.pos.printer.internal.simulator.model.MessageConverter
import com.shopify.pos.printer.internal.simulator.model.SimulatorEvent
import com.shopify.pos.printer.internal.simulator.network.EventResponseType
import com.shopify.pos.printer.internal.simulator.network.Message
import com.shopify.pos.printer.internal.simulator.network.SimulationService
import com.shopify.pos.printer.internal.simulator.network.SimulatorServerSocket
import com.shopify.pos.printer.internal.simulator.serialization.JsonMessageSerializer
import com.shopify.pos.printer.internal.simulator.serialization.MessageSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

internal class SimulationEngineImpl(
    backgroundScope: CoroutineScope,
    private val simulationService: SimulationService,
    private val simulatedBluetoothReceiver: SimulatedBluetoothReceiver,
    private val messageDecoder: MessageDecoder = Base64MessageDecoder(),
    private val messageSerializer: MessageSerializer = JsonMessageSerializer(),
    private val messageConverter: MessageConverter = MessageConverter(messageDecoder, messageSerializer),
) : SimulationEngine {
    /**
     * Every string the socket server receives is passed to handleMessage from the background
     * scope.
     */
    private val socketServer = SimulatorServerSocket(backgroundScope) {
        handleMessage(it)
    }

    /**
     * A broadcast channel lets several concurrent send() calls each read every response through
     * their own subscription and pick out their own by id.
     */
    private val incomingChannel = BroadcastChannel<Message.SimulatorEventResponse>(BUFFERED)

    private suspend fun handleMessage(message: String) {
        // Messages have two layers: an outer ClientMessage whose messageData is decoded and then
        // deserialized again into the response class chosen by type.
        val clientMessage = messageSerializer.deserializeMessage(message, Message.ClientMessage.serializer())
        val decodedMessage = messageDecoder.decode(clientMessage.messageData)
        Logger.debug("SimulationEngine", "Decoded client message $decodedMessage")
        when (clientMessage.type) {
            EventResponseType.SEARCH_PRINTER_RESPONSE -> {
                incomingChannel.send(
                    messageSerializer.deserializeMessage(
                        decodedMessage,
                        Message.SimulatorEventResponse.SearchPrinterResponse.serializer(),
                    ),
                )
            }

            EventResponseType.WRITE_PORT_RESPONSE -> {
                incomingChannel.send(
                    messageSerializer.deserializeMessage(
                        decodedMessage,
                        Message.SimulatorEventResponse.WritePortResponse.serializer(),
                    ),
                )
            }

            EventResponseType.GET_PRINTER_STATUS_RESPONSE -> {
                incomingChannel.send(
                    messageSerializer.deserializeMessage(
                        decodedMessage,
                        Message.SimulatorEventResponse.GetPrinterStatusResponse.serializer(),
                    ),
                )
            }

            // The client can end the simulation, which closes the socket server and unregisters
            // the service just like a local stop().
            EventResponseType.STOP_SIMULATION -> {
                stop()
            }

            EventResponseType.EA_ACCESSORY_DID_CONNECT -> {
                // Tells the simulated Bluetooth receiver that a printer has paired, as if a real
                // accessory had connected.
                simulatedBluetoothReceiver.bluetoothStatusFlow.emit(BluetoothEvent.PrinterPaired)
            }

            else -> Unit
        }
    }

    override suspend fun <T : Message.SimulatorEventResponse> send(event: SimulatorEvent): T? {
        val message = messageConverter.convertToServerMessage(event)
        // The subscription is opened before the message is sent, so a reply that arrives at once
        // still reaches this caller.
        val channel = incomingChannel.openSubscription().consumeAsFlow()
        socketServer.sendMessage(
            messageSerializer.serializeMessage(
                message,
                Message.ServerMessage.serializer(),
            ),
        )

        // Responses with other ids are skipped; if no match arrives within 10,000 ms, the result
        // is null.
        return withTimeoutOrNull(10_000) {
            channel.first { it.id == message.id }
        } as? T
    }

    override fun start(host: String, serviceName: String, serviceIdentifier: String) {
        Logger.debug("SimulationEngine", "Starting simulation engine")
        // The socket server is started before the service is advertised on port 1337, so clients
        // that find the service can connect.
        socketServer.start()
        simulationService.registerService(
            host,
            serviceName,
            serviceIdentifier,
            1337,
        )
    }

    /**
     * Reverses start(): the socket server is stopped, then the service registration is removed.
     */
    override fun stop() {
        Logger.debug("SimulationEngine", "Stopping simulation engine")
        socketServer.stop()
        simulationService.unregisterService()
    }
}
