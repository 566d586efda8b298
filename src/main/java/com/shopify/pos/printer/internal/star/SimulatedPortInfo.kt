/*
 * Adapts a SimulationPort to PortInfo by copying its port, mac and model strings once at
 * construction, with the serial number defaulting to null.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.internal.simulator.model.SimulationPort

/**
 * Simulated version of [PortInfo] created from [SimulationPort].
 */
internal class SimulatedPortInfo(
    port: SimulationPort,
    override val serialNumber: String? = null
) : PortInfo {
    override val portName: String = port.port
    override val macAddress: String = port.mac
    override val modelName: String = port.model
}
