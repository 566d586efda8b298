package com.shopify.pos.checkout.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancellableQueueItem {
    @Nullable
    Object invalidate(@NotNull Continuation<? super Unit> continuation);

    /**
     * Job running this item, or null when none is attached. setJob can replace or clear it.
     */
    @Nullable
    Job getJob();

    void setJob(@Nullable Job job);
}
