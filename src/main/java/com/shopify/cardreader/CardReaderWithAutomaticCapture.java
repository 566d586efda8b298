package com.shopify.cardreader;

import com.shopify.cardreader.internal.CardData;
import com.shopify.cardreader.internal.PaymentSession;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface CardReaderWithAutomaticCapture {
    /**
     * Starts the session immediately; processPayment suspends with the card data and its result
     * decides how the payment continues.
     */
    @NotNull
    PaymentSession startPaymentSessionWithCallback(@NotNull PaymentContainer paymentContainer,
                                                   @NotNull Function2<? super CardData, ? super Continuation<? super ProcessPaymentListenerResponse>, ?> processPayment);
}
