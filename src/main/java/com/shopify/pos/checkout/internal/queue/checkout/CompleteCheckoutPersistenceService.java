/*
 * Declares suspend-based storage for checkout completion requests: saving or deleting one,
 * restoring all of them as a list, and clearing them.
 */
package com.shopify.pos.checkout.internal.queue.checkout;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CompleteCheckoutPersistenceService
{
    @Nullable
    Object save(@NotNull CheckoutCompletionRequest entity, @NotNull Continuation<? super CheckoutCompletionRequest> $completion);

    @Nullable
    Object delete(@NotNull CheckoutCompletionRequest entity, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object restore(@NotNull Continuation<? super List<? extends CheckoutCompletionRequest>> $completion);

    @Nullable
    Object clear(@NotNull Continuation<? super Unit> $completion);
}
