package com.shopify.pos.checkout;

import com.beldebex.type.RetailPrivateDataCardReaderSdk;
import com.shopify.pos.checkout.domain.CardData;
import com.shopify.pos.checkout.domain.Payment;
import com.shopify.pos.checkout.domain.PaymentAttributes;
import com.shopify.pos.checkout.domain.ProcessedPayment;
import com.shopify.pos.checkout.domain.Transaction;
import com.shopify.pos.checkout.internal.payment.ProcessPaymentFailure;
import com.shopify.pos.checkout.internal.payment.ProcessPaymentTransactionFailure;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method is a Kotlin suspend function, so its Object return may be the coroutine suspension
 * marker rather than a result.
 */
public interface CardReader {
    /**
     * The callback turns the read card data into a transaction; its failure comes back as a
     * ProcessPaymentFailure.
     */
    @Nullable
    Object process(@NotNull Payment payment, @NotNull PaymentAttributes attributes, @NotNull Function2<? super CardData, ? super Continuation<? super Result<Transaction, ProcessPaymentTransactionFailure>>, ? extends Object> function2, @NotNull Continuation<? super Result<ProcessedPayment, ProcessPaymentFailure>> continuation);
    /**
     * The first callback handles the listener response before capture, and the second creates the
     * transaction from the card data.
     */
    @Nullable
    Object processPaymentUsingAutomaticCapture(@NotNull Payment payment, @NotNull PaymentAttributes attributes, @NotNull Function2<? super CardData, ? super Continuation<? super ProcessPaymentListenerResponse>, ? extends Object> function2, @NotNull Function2<? super CardData, ? super Continuation<? super Result<Transaction, ProcessPaymentTransactionFailure>>, ? extends Object> function22, @NotNull Continuation<? super Result<ProcessedPayment, ProcessPaymentFailure>> continuation);
    /**
     * Retries against the transactions already recorded for this payment.
     */
    @Nullable
    Object retry(@NotNull Payment payment, @NotNull List<Transaction> list, @NotNull Function2<? super CardData, ? super Continuation<? super Result<Transaction, ProcessPaymentTransactionFailure>>, ? extends Object> function2, @NotNull Continuation<? super Result<ProcessedPayment, ProcessPaymentFailure>> continuation);
    /**
     * Ends any reader session in progress; it returns no value.
     */
    @Nullable
    Object abortPaymentSession(@NotNull Continuation<? super Unit> continuation);
    @Nullable
    Object getCardReaderSdk(@NotNull Continuation<? super RetailPrivateDataCardReaderSdk> continuation);
}
