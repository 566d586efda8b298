package com.shopify.pos.checkout.internal.payment

import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.ProcessedPayment

/**
 * Represents a successful payment processing result.
 * Contains a reference to a finalized, processed payment.
 */
internal class ProcessPaymentSuccess<T : Payable.Target>(
    val payment: ProcessedPayment,
    val payable: Payable<T>,
)
