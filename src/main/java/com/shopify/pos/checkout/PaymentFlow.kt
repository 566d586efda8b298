/*
 * Declares a checkout's payment flow, typed by a payable target T and a payable P of that target,
 * so its states carry the concrete payable. Every action reports asynchronously through its
 * callback rather than a return value, except uploadSignature, which reports nothing. State
 * changes are followed through the update callbacks that have been added.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Payment
import com.shopify.pos.checkout.internal.File

interface PaymentFlow<T : Payable.Target, P : Payable<T>> : Flow {
    /**
     * Gives the state now; use the update callbacks to follow changes.
     */
    val currentState: PaymentFlowState<T, P>
    fun abort(callback: (AbortPaymentFlowResult) -> Unit)
    /**
     * Removal needs the same callback instance that was added.
     */
    fun addFlowStateUpdateCallback(callback: (PaymentFlowState<T, P>) -> Unit)
    fun removeFlowStateUpdateCallback(callback: (PaymentFlowState<T, P>) -> Unit)
    fun addPayment(payment: Payment, callback: (AddPaymentResult) -> Unit)
    fun complete(callback: (CompletePaymentFlowResult) -> Unit)
    /**
     * Reports through the same result type as addPayment.
     */
    fun retryLastPayment(callback: (AddPaymentResult) -> Unit)
    /**
     * Attaches a captured signature and signer name to the flow.
     */
    fun uploadSignature(signatureFile: File<*>, signerName: String)
}
