/*
 * Pairs a simulator id with a device name; equality compares both.
 */
package com.shopify.pos.printer.reactnative

data class SimulationData(val simulatorId: String, val deviceName: String)
