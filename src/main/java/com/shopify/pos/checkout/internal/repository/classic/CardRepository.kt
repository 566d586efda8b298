package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.domain.CardData
import com.shopify.pos.checkout.internal.network.classic.CardApi

/**
 * The returned session id comes from the response and may differ from the one passed in.
 */
interface CardRepository {
    /**
     * Uploads the [CardData] to the checkout server.
     *
     * @param data CardData to be uploaded.
     *
     * @return session id returned for the uploaded card.
     */
    suspend fun storeCardData(sessionId: String, data: CardData): String

    companion object {
        /**
         * Lets callers write CardRepository(cardApi) without referring to the implementation
         * class.
         */
        operator fun invoke(cardApi: CardApi): CardRepository =
            CardRepositoryImpl(cardApi)
    }
}
