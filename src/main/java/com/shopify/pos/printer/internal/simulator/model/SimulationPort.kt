/*
 * Serializable record of a simulated printer's MAC, model and port strings.
 */
package com.shopify.pos.printer.internal.simulator.model

import kotlinx.serialization.Serializable

@Serializable
data class SimulationPort(
    val mac: String,
    val model: String,
    val port: String
)
