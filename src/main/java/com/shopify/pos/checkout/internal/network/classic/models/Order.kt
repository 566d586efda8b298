/*
 * Holds an order decoded with kotlinx.serialization, mapping snake_case JSON keys to Kotlin
 * properties and reading both money amounts through BigDecimalSerializer.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import com.shopify.pos.checkout.internal.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present or decoding fails; totalPrice reads
 * "current_total_price". A missing "transactions" key gives an empty list, but a missing
 * "line_items" key gives null.
 */
@Serializable
internal data class Order(
    val id: Long,
    val currency: String,
    val name: String,
    @SerialName("order_status_url")
    val orderStatusUrl: String,
    @SerialName("fulfillment_status")
    val fulfillmentStatus: String? = null,
    val transactions: List<Transaction> = emptyList(),
    val customer: Customer? = null,
    @SerialName("current_total_price")
    @Serializable(BigDecimalSerializer::class)
    val totalPrice: BigDecimal,
    @SerialName("total_tip_received")
    @Serializable(BigDecimalSerializer::class)
    val totalTip: BigDecimal,
    val note: String? = null,
    @SerialName("device_id")
    val deviceId: Long? = null,
    @SerialName("line_items")
    val lineItems: List<OrderResponseLineItem>? = null
)
