/*
 * Uploads card data through CardApi and returns the session id from the response body. The card
 * data is turned into a request first; when the body or its session id is absent, the failure is
 * logged and thrown as a deserialization CheckoutException.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.checkout.internal.network.classic.CardApi
import com.shopify.pos.checkout.internal.network.classic.toStoreCardDataRequest

internal class CardRepositoryImpl(
    private val cardApi: CardApi,
) : CardRepository {

    override suspend fun storeCardData(
        sessionId: String,
        data: CardData,
    ): String {
        val request = data.toStoreCardDataRequest()
        Logger.debug(TAG, "Storing card data...")
        val response = cardApi.storeCardData(
            sessionId,
            request,
        )
        // The success log runs only when a body exists; a null body and a null sessionId both end
        // in the throw.
        return response.body?.also { Logger.debug(TAG, "Card data stored!") }?.sessionId
            ?: CheckoutException(CheckoutError.Network.Deserialization("Failed to deserialize session id"))
                .also { Logger.error(TAG, "Storing card data failed", it) }
                .let { throw it }
    }

    companion object {
        private const val TAG = "CardRepository"
    }
}
