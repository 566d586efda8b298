/*
 * Receipt money amount: value is encoded under the key amount, and currency falls back to USD when
 * absent.
 */
package com.shopify.pos.receipt.model

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Money(
    @Contextual
    @SerialName("amount")
    val value: BigDecimal,
    @Contextual
    val currency: String? = "USD",
)
