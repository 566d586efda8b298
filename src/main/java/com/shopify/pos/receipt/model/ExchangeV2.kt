/*
 * Serializable receipt model of an exchange: added and refunded items, its type, total price and
 * transactions.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.model

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * totalPrice uses a contextual serializer, so the format's serializers module must supply one for
 * BigDecimal.
 */
@Serializable
data class ExchangeV2(
    val additions: ExchangeV2Additions,
    val refunds: ExchangeV2Refunds,
    val exchangeType: ExchangeV2Type,
    @Contextual val totalPrice: BigDecimal,
    val transactions: List<Transaction>
) {
    /**
     * Constants encode by name, so renaming one breaks existing data.
     */
    @Serializable
    enum class ExchangeV2Type {
        LIKE_FOR_LIKE, NET_PAYABLE, NET_REFUNDABLE
    }
}
