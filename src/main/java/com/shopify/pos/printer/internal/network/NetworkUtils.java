package com.shopify.pos.printer.internal.network;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NetworkUtils {
    /**
     * Runs the block while bound to a network and resumes with its result.
     */
    @Nullable
    <T> Object withBoundNetwork(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> continuation);

    /**
     * Null when no BSSID is available.
     */
    @Nullable
    String getCurrentNetworkBssid();
}
