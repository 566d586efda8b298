/*
 * Declares order creation and lookup as Kotlin suspend functions, each taking a Continuation and
 * giving an ApiResponse that wraps the order.
 */
package com.shopify.pos.checkout.internal.network.classic;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrderApi
{
    Object createOrder(@NotNull OrderImportRequestWrapper orderImportRequest, @NotNull Continuation<? super ApiResponse<OrderResponseWrapper>> $completion);

    /**
     * Looks up one order by its numeric id.
     */
    Object getOrder(long orderId, @NotNull Continuation<? super ApiResponse<OrderResponseWrapper>> $completion);
}
