/*
 * Reacts to each emitted SimulationData by asking the module to start a simulation with the
 * device's IP address, the data's device name and its simulator id.
 */
package com.shopify.pos.printer.reactnative

import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the printer simulation for each simulator id the app is given, advertised on this
 * device's address under the device's name. Null (no simulator) starts nothing.
 */
internal class SimulationDataCollector(
    private val module: AndroidPrinterModule,
) : FlowCollector<SimulationData?> {
    override suspend fun emit(value: SimulationData?) {
        value ?: return
        module.startSimulation(module.getDeviceIpAddress(), value.deviceName, value.simulatorId)
    }
}
