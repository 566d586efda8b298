package com.shopify.pos.checkout.domain

/**
 * Caps request token length at 32 characters; nothing in this file reads it.
 */
private const val MAX_REQUEST_TOKEN_LENGTH = 32

/**
 * Returns a copy with the tender masked for manually keyed credit cards and gift cards.
 */
fun Payment.mask(): Payment = when (tender) {
    is Tender.CreditCard.Manual -> copy(tender = tender.mask())
    is Tender.GiftCard -> copy(tender = tender.mask())
    else -> this
}
