package com.shopify.pos.printer.internal.simulator;

import com.shopify.pos.printer.internal.simulator.model.SimulatorEvent;
import com.shopify.pos.printer.internal.simulator.network.Message;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SimulationEngine {
    /**
     * Starts a session with the given server, session id and client name.
     */
    void start(@NotNull String serverUrl, @NotNull String sessionId, @NotNull String clientName);

    void stop();

    /**
     * Suspends until the response arrives; the type of reply is chosen by the caller through T.
     */
    @Nullable
    <T extends Message.SimulatorEventResponse> Object send(@NotNull SimulatorEvent simulatorEvent, @NotNull Continuation<? super T> continuation);
}
