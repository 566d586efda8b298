/*
 * Converts domain card data into the classic network card model and wraps it in a
 * StoreCardDataRequest. Only EMV, swipe and manual entries can be stored; every other variant
 * throws.
 */
package com.shopify.pos.checkout.internal.network.classic

import com.shopify.pos.checkout.domain.CardData as DomainCardData
import com.shopify.pos.checkout.internal.network.classic.models.CardData

private fun DomainCardData.Emv.toNetworkModel(): CardData {
    return CardData.Emv(
        this.rawTlv,
        this.maskedPan,
        this.serialNumber,
        this.device.hardwareType
    )
}

/**
 * Arguments are positional, so their order must match the CardData.Swipe constructor; the last
 * argument is always true.
 */
private fun DomainCardData.Swipe.toNetworkModel(): CardData {
    return CardData.Swipe(
        this.cipherText,
        this.device.hardwareType,
        this.maskedPan,
        this.keySerialNumber,
        this.plainText,
        this.fallbackReason,
        true,
    )
}

/**
 * Of the billing address, only the zip code is sent.
 */
private fun DomainCardData.Manual.toNetworkModel(): CardData {
    return CardData.Manual(
        number = this.number,
        month = this.month,
        year = this.year,
        verificationValue = this.verificationValue,
        billingAddress = CardData.Manual.BillingAddress(this.zip)
    )
}

internal fun DomainCardData.toStoreCardDataRequest(): StoreCardDataRequest {
    // Stripe, Stripe refund, offline and session-token cards throw IllegalStateException through
    // error(), so callers must not send these here.
    val toSend = when (this) {
        is DomainCardData.Stripe, is DomainCardData.StripeRefund -> error("Illegal state exception for storing Stripe card request")
        is DomainCardData.Offline -> error("Illegal state exception for storing Offline card request")
        is DomainCardData.Emv -> this.toNetworkModel()
        is DomainCardData.Manual -> this.toNetworkModel()
        is DomainCardData.Swipe -> this.toNetworkModel()
        is DomainCardData.ManualSessionToken -> error("Illegal state exception for storing sessionToken card request")
    }
    return StoreCardDataRequest(
        data = toSend
    )
}
