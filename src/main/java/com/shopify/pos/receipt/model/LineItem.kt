/*
 * Models one receipt line item as an immutable serializable value, with a derived total of unit
 * price times quantity.
 */
package com.shopify.pos.receipt.model

import com.shopify.pos.receipt.internal.extensions.toBigDecimal
import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Both BigDecimal prices are marked Contextual, so their serializer must be registered in the
 * serializers module at runtime. Omitted optional fields default to null or to empty lists.
 */
@Serializable
public data class LineItem(
    public val id: Long,
    public val name: String,
    public val variantTitle: String? = null,
    @Contextual
    public val price: BigDecimal,
    public val quantity: Long,
    public val isGiftCard: Boolean,
    public val variantId: Long? = null,
    @Contextual
    public val variantCompareAtPrice: BigDecimal? = null,
    public val isTip: Boolean,
    public val taxRates: List<Double> = emptyList(),
    public val staffMember: String? = null,
    public val sku: String? = null,
    public val customAttributes: List<CustomAttribute> = emptyList(),
    public val lineItemGroup: LineItemGroup? = null,
    public val discounts: List<AppliedDiscount> = emptyList(),
) {
    // Negative quantities count as zero.
    public val totalPrice: BigDecimal by lazy {
        // Computed once, on first read. For example, price 2.50 with quantity 3 gives 7.50.
        price.multiply(quantity.coerceAtLeast(0L).toBigDecimal())
    }
}
