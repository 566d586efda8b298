/*
 * Pairs a payment transaction with the payable it applies to, typed by target.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.Transaction

internal data class AddPaymentResponse<T : Payable.Target>(
    val paymentTransaction: Transaction,
    val payable: Payable<T>,
)
