/*
 * Builds the bit masks that decide which handlers and which forwarding accept an event: one source
 * bit OR-ed with one level bit per event, and the union of footprints for a list of handlers.
 */
@file:JvmName("InternalLoggerKt")

package com.shopify.pos.instrumentation.logs

import bridge.shopify.pos.instrumentation.BridgeLogLevel
import bridge.shopify.pos.instrumentation.BridgeLogSource

// Bit mask: levels use bits 1..8, sources use bits 16..64
fun getFootprint(source: BridgeLogSource, level: BridgeLogLevel): Int {
    // Each listed source and level adds its own bit. For example, RN INFO is 16 or 2 = 18, and KMM
    // ERROR is 64 or 8 = 72.
    var footprint = 0

    when (source) {
        BridgeLogSource.NATIVE -> {
            footprint = footprint or 32
        }

        BridgeLogSource.KMM -> {
            footprint = footprint or 64
        }

        BridgeLogSource.RN -> {
            footprint = footprint or 16
        }
    }

    when (level) {
        BridgeLogLevel.DEBUG -> {
            footprint = footprint or 1
        }

        BridgeLogLevel.INFO -> {
            footprint = footprint or 2
        }

        BridgeLogLevel.ANOMALY -> {
            footprint = footprint or 4
        }

        BridgeLogLevel.ERROR -> {
            footprint = footprint or 8
        }
    }

    return footprint
}

/**
 * ORs together the footprint of every handler, and an empty list gives 0.
 */
fun List<ILogHandler>.getFootprint(): Int {
    return fold(0) { acc, handler -> acc or handler.footprint  }
}
