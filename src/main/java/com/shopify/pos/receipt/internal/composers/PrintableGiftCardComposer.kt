/*
 * Turns purchased gift cards into printable receipt records, formatting each balance through the
 * injected formatter and grouping each code; compose maps the list in order.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.Logger
import com.shopify.pos.receipt.model.GiftCard
import com.shopify.pos.receipt.model.Shop

class PrintableGiftCardComposer(
    private val currencyFormatter: CurrencyFormatter
) {

    // Splits the code into space-separated groups of four characters
    private fun formatCode(code: String): String =
        code.chunked(4).joinToString(" ")

    /**
     * A null balance leaves value null. A null code throws IllegalArgumentException, which fails
     * the whole compose call. Code ABCD1234EF prints as ABCD 1234 EF.
     */
    private fun generateGiftCard(card: GiftCard, shop: Shop, useRefundStyles: Boolean = false) = PrintableGiftCard(
        shopName = shop.name,
        value = card.balance?.let { currencyFormatter.format(it) },
        qrCodeContent = "shopify-giftcard-v1-${card.code}",
        code = requireNotNull(card.code) { "A valid gift card code is required" }.let(::formatCode),
        useRefundStyles = useRefundStyles
    )

    fun compose(shop: Shop, giftCards: List<GiftCard>, useRefundStyles: Boolean = false): List<PrintableGiftCard> {
        Logger.info("PrintableGiftCardComposer", "Receipt purchased gift cards: $giftCards")
        // The output keeps the input's order and size.
        return giftCards.map { generateGiftCard(it, shop, useRefundStyles) }
    }

}
