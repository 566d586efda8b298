/*
 * Declares one suspend-style operation that takes card data and, through the Continuation, yields
 * a Result holding either updated CardData or a CheckoutError.
 */
package com.shopify.pos.checkout.internal.repository.admin;

import com.shopify.pos.checkout.Result;
import com.shopify.pos.checkout.domain.CardData;
import com.shopify.pos.checkout.domain.error.CheckoutError;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdminPaymentRepository {
    @Nullable
    Object updateStripePaymentIntent(@NotNull CardData cardData,
            @NotNull Continuation<? super Result<CardData, CheckoutError>> continuation);
}
