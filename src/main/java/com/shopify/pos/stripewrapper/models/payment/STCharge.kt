/*
 * Wrapper-side charge that carries only its optional payment method details.
 */
package com.shopify.pos.stripewrapper.models.payment

data class STCharge(
    val paymentMethodDetails: STPaymentMethodDetails?
)
