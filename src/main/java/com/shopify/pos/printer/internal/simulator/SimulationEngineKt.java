package com.shopify.pos.printer.internal.simulator;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the simulation engine's private module tag and a 10-second message timeout.
 */
public final class SimulationEngineKt {
    @NotNull
    private static final String MODULE_TAG = "SimulationEngine";
    private static final long MESSAGE_TIMEOUT_MS = 10000;
}
