/*
 * Holds the inputs a receipt is built from (shop, order with optional parent and child orders,
 * location, user, gift cards, exchange, refund and added transactions) as one serializable value
 * that can be rebuilt from a JSON string.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")
package com.shopify.pos.receipt.model

import com.shopify.pos.receipt.internal.composers.PaymentGiftCards
import com.shopify.pos.receipt.internal.composers.PurchasedGiftCards
import com.shopify.pos.receipt.serializers.JsonProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

/**
 * Fields with defaults (parentOrder, location, user, addedTransactions) may be missing from JSON
 * and then take those defaults.
 */
@Serializable
data class ReceiptData(
    val shop: Shop,
    val order: Order?,
    val parentOrder: Order? = null,
    val childrenOrders: List<Order>,
    val location: Location? = null,
    val user: User? = null,
    val purchasedGiftCards: PurchasedGiftCards,
    val paymentGiftCards: PaymentGiftCards,
    val isGiftReceipt: Boolean,
    val exchangeV2: ExchangeV2?,
    val createdRefund: CreatedRefund?,
    val addedTransactions: List<Transaction> = emptyList(),
) : BaseDataObject() {
    /**
     * Uses JsonProvider's shared configuration. The return type tells decodeFromString to build a
     * ReceiptData. Malformed JSON makes it throw.
     */
    override fun deserialize(jsonString: String): ReceiptData = JsonProvider.json().decodeFromString(jsonString)
}
