package com.shopify.pos.receipt.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Offers a mechanism of running CPU-heavy tasks in the background.
 */
public interface BackgroundTaskExecutor {
    /**
     * Lets callers reach the companion through the interface type.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Suspends until the task finishes on a background thread and resumes with its value. If the
     * task throws, the exception reaches the awaiting caller.
     */
    @Nullable
    <T> Object execute(@NotNull Function0<? extends T> task, @NotNull Continuation<? super T> continuation);

    /**
     * Empty singleton with a private constructor, so INSTANCE is the only instance.
     */
    static final class Companion{
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
        }
}
