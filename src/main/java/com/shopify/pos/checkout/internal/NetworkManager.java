/*
 * Reports whether the network is offline and lets a coroutine suspend until the network is back
 * online.
 */
package com.shopify.pos.checkout.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NetworkManager {
    boolean isNetworkOffline();

    @Nullable
    Object suspendUntilNetworkOnline(@NotNull Continuation<? super Unit> continuation);
}
