/*
 * Pairs each wrapper payment method type with the SDK type it stands for, and maps between them
 * both ways.
 */
package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.PaymentMethodType

enum class STPaymentMethodType(private val type: PaymentMethodType?) {
    CARD(PaymentMethodType.CARD),
    CARD_PRESENT(PaymentMethodType.CARD_PRESENT),
    INTERAC_PRESENT(PaymentMethodType.INTERAC_PRESENT),
    UNKNOWN(null),
    ;

    companion object {
        fun from(type: PaymentMethodType?): STPaymentMethodType {
            // A null SDK type matches UNKNOWN, whose stored type is null. A value that no constant
            // holds makes first throw NoSuchElementException.
            return STPaymentMethodType.values().first { it.type == type }
        }
    }
}

/**
 * The round trip is not symmetric: CARD maps to INTERAC_PRESENT here, and from then returns
 * INTERAC_PRESENT rather than CARD.
 */
internal fun STPaymentMethodType.toSDKType(): PaymentMethodType? {
    return when (this) {
        // CARD is passed to the SDK as an Interac present payment method type
        STPaymentMethodType.CARD -> PaymentMethodType.INTERAC_PRESENT
        STPaymentMethodType.CARD_PRESENT -> PaymentMethodType.CARD_PRESENT
        STPaymentMethodType.INTERAC_PRESENT -> PaymentMethodType.INTERAC_PRESENT
        STPaymentMethodType.UNKNOWN -> null
    }
}
