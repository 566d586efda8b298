package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.Payable;
import com.shopify.pos.checkout.domain.Payment;
import com.shopify.pos.checkout.internal.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface PaymentFlow<T extends Payable.Target, P extends Payable<T>> extends Flow {
    /**
     * Gives the state now; use the update callbacks to follow changes.
     */
    @NotNull PaymentFlowState<T,P> getCurrentState();
    void abort(@NotNull Function1<? super AbortPaymentFlowResult, Unit> callback);
    /**
     * Removal needs the same callback instance that was added.
     */
    void addFlowStateUpdateCallback(@NotNull Function1<? super PaymentFlowState<T,P>,Unit> callback);
    void removeFlowStateUpdateCallback(@NotNull Function1<? super PaymentFlowState<T,P>,Unit> callback);
    void addPayment(@NotNull Payment payment, @NotNull Function1<? super AddPaymentResult, Unit> callback);
    void complete(@NotNull Function1<? super CompletePaymentFlowResult, Unit> callback);
    /**
     * Reports through the same result type as addPayment.
     */
    void retryLastPayment(@NotNull Function1<? super AddPaymentResult, Unit> callback);
    /**
     * Attaches a captured signature and signer name to the flow.
     */
    void uploadSignature(@NotNull File<?> signatureFile, @NotNull String signerName);
}
