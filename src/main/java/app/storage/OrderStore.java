/*
 * Suspending contract over a list of PaymentProvider2 records: read them all, save one or many,
 * flush them, and delayRetry, which takes a delay in milliseconds. Each method returns Object, so
 * it may suspend through its continuation.
 */
package app.storage;

import admin.models.PaymentProvider2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrderStore {

    @Nullable
    Object flushOrders(@NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object delayRetry(long delayMillis, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object getOrders(@NotNull Continuation<? super List<PaymentProvider2>> $completion);

    @Nullable
    Object saveOrder(@NotNull PaymentProvider2 order, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object saveOrders(@NotNull List<PaymentProvider2> orders, @NotNull Continuation<? super Unit> $completion);

}
