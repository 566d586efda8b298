/*
 * Gives shared access to two coroutine dispatchers, both read once when the class loads: the main
 * dispatcher for UI-thread work and the IO dispatcher for background work.
 */
package com.shopify.pos.kmmshared.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class CoroutineDispatchersKt {
    @NotNull
    private static final CoroutineDispatcher MainDispatcher = Dispatchers.getMain();
    @NotNull
    private static final CoroutineDispatcher BackgroundDispatcher = Dispatchers.getIO();

    @NotNull
    public static final CoroutineDispatcher getBackgroundDispatcher() {
        return BackgroundDispatcher;
    }

    @NotNull
    public static final CoroutineDispatcher getMainDispatcher() {
        return MainDispatcher;
    }
}
