package com.shopify.cardreader

/**
 * Represents the payload for an attachment event related to a card reader.
 *
 * @property cardReader The card reader that triggered the attachment event.
 * @property attached `true` if the card reader is attached, `false` if it's detached.
 */
data class CardReaderAttachmentEvent internal constructor(
    val cardReader: CardReader,
    val attached: Boolean
)
