package com.shopify.pos.printer.internal.simulator

import com.shopify.pos.printer.internal.simulator.model.SimulatorEvent
import com.shopify.pos.printer.internal.simulator.network.Message

interface SimulationEngine {
    /**
     * Starts a session with the given server, session id and client name.
     */
    fun start(serverUrl: String, sessionId: String, clientName: String)

    fun stop()

    /**
     * Suspends until the response arrives; the type of reply is chosen by the caller through T.
     */
    suspend fun <T : Message.SimulatorEventResponse> send(simulatorEvent: SimulatorEvent): T?
}
