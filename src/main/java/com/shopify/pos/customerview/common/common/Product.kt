package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Represents a product with its quantity, prices and discounts.
 */
@Serializable
data class Product(
    val name: String? = null,
    val variant: String? = null,
    val quantity: String,
    val price: String,
    val originalPrice: String? = null,
    val discountNames: List<String>? = null,
    val combinedDiscountNames: List<String>? = null,
    val combinedDiscountAmount: String? = null,
    val lineComponents: List<LineComponent>? = null,
)
