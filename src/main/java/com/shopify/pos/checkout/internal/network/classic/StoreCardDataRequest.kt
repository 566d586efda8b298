/*
 * Request body for storing card data, written under "credit_card" by CreditCardSerializer instead
 * of CardData's default serializer.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.internal.network.classic.models.CardData
import com.shopify.pos.checkout.internal.network.classic.models.CreditCardSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class StoreCardDataRequest(
    @SerialName("credit_card")
    @Serializable(with = CreditCardSerializer::class)
    val data: CardData,
)
