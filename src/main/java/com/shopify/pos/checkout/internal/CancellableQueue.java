/*
 * Extends Queue with invalidate for cancellable items. It also adds a static helper that hands
 * shouldRetry back to the given queue instance.
 */
package com.shopify.pos.checkout.internal;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancellableQueue<T extends CancellableQueueItem> extends Queue<T> {
    void invalidate(@NotNull T item);

    final class DefaultImpls {
        @Nullable
        public static <T extends CancellableQueueItem> Object shouldRetry(@NotNull CancellableQueue<T> queue,
                @NotNull Throwable e, long delay, @NotNull NetworkManager manager,
                @NotNull Continuation<? super Pair<Boolean, Long>> continuation) {
            // Forwards to the queue's own shouldRetry. The continuation later receives a Boolean
            // and Long pair.
            return queue.shouldRetry(e, delay, manager, continuation);
        }
    }
}
