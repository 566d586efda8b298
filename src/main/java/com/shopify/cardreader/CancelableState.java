package com.shopify.cardreader;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancelableState<S extends State> {
    /**
     * Suspending call; the result is the transition reached after cancelling.
     */
    @Nullable
    Object cancel(@NotNull Continuation<? super StateTransitionResult<? extends S>> continuation);
}
