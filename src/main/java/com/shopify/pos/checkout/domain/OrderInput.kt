/*
 * Serializable order data that turns into a domain Order by passing every field across unchanged.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.Currency
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The currency field is contextual, so encoding or decoding needs a serializer for Currency
 * registered in the serializers module.
 */
@Serializable
data class OrderInput(
    val id: Long,
    val customerId: Long? = null,
    val outstandingDue: Money? = null,
    @Contextual
    val currency: Currency,
    val paymentUrl: String,
    val totalPrice: Money,
    val payments: List<ProcessedPayment>,
    val note: String? = null,
) {
    /**
     * Passes all eight fields, first positionally and the rest by name.
     */
    fun toOrder(): Order = Order(id, customerId = customerId, outstandingDue = outstandingDue, currency = currency, paymentUrl = paymentUrl, totalPrice = totalPrice, payments = payments, note = note)
}
