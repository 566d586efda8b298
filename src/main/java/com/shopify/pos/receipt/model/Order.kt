/*
 * Holds one serializable order whose money fields and creation date use contextual serializers, so
 * those serializers must be registered before encoding or decoding; receiptNumber is computed
 * once, on first read.
 */
package com.shopify.pos.receipt.model

import java.math.BigDecimal
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from input and then stay null; the others must be present.
 */
@Serializable
data class Order(
    val id: Long,
    val sourceIdentifier: String? = null,
    val name: String,

    @Contextual
    val subtotalPrice: BigDecimal,

    @Contextual
    val shippingPrice: BigDecimal? = null,

    @Contextual
    val totalPrice: BigDecimal,

    @Contextual
    val totalTipReceived: BigDecimal,

    val lineItems: List<LineItem>,

    val discounts: List<AppliedDiscount>? = null,

    val transactions: List<Transaction>,

    val shippingDiscounts: List<AppliedDiscount>? = null,

    val taxLines: List<TaxLine>,

    val taxesIncluded: Boolean,

    val refunds: List<Refund>,

    val note: String? = null,

    val customer: Customer? = null,

    val shippingAddress: Address? = null,

    val isExchangeChildOrder: Boolean,

    @Contextual
    val createdAt: Date,

    val complianceLines: List<ComplianceLine>? = null,

    val metadata: OrderPrivateMetaField? = null,
) {
    // A three-part, dash-separated source identifier without its first part; null otherwise.
    val receiptNumber: String? by lazy {
        // Example: "a-b-c" yields "b-c"; "a-b", "a-b-c-d" or a null sourceIdentifier yield null.
        sourceIdentifier
            ?.split("-")
            ?.takeIf { it.size == 3 }
            ?.drop(1)
            ?.joinToString("-")
    }
}
