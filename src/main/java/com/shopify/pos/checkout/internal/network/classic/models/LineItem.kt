/*
 * Models one checkout line item for JSON exchanged through kotlinx.serialization, mapping
 * snake_case wire keys onto Kotlin properties with SerialName. Only quantity has no default, so
 * decoding fails if that key is missing; every other field falls back to null, an empty collection
 * or false.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Prices stay as strings and are never parsed here. For example, {"quantity":2,"variant_id":5}
 * decodes with variantId 5, empty taxLines and discounts, and giftCard false.
 */
@Serializable
internal data class LineItem(
    val id: String? = null,
    val quantity: Int,
    @SerialName("variant_id") val variantId: Long? = null,
    @SerialName("product_id") val productId: Long? = null,
    val title: String? = null,
    val price: String? = null,
    @SerialName("compare_at_price") val compareAtPrice : String? = null,
    @SerialName("applied_discounts") val appliedDiscounts : List<AppliedDiscount> = emptyList(),
    @SerialName("discount_allocations") val discountAllocation: List<DiscountAllocation> = emptyList(),
    @SerialName("fulfillment_service") val fulfillmentService: String? = null,
    @SerialName("fulfillment_status") val fulfillmentStatus: String? = null,
    val custom: Boolean? = null,
    val properties: Map<String, String> = emptyMap(),
    @SerialName("requires_shipping") val requiresShipping: Boolean? = null,
    val taxable: Boolean? = null,
    @SerialName("tax_lines") val taxLines: List<TaxLine> = emptyList(),
    @SerialName("custom_tax_lines") val customTaxLines: List<TaxLine> = emptyList(),
    @SerialName("gift_card_codes") val giftCardCodes: Array<String>? = null,
    @SerialName("custom_gift_card") val customGiftCard: Boolean? = null,
    @SerialName("gift_card") val giftCard: Boolean = false,
    @SerialName("user_id") val userId: Long? = null,
)
