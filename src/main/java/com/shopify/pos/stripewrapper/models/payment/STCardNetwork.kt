/*
 * Enum of card networks, keyed by the lowercase strings the SDK reports, with a lookup from those
 * strings.
 */
package com.shopify.pos.stripewrapper.models.payment

/**
 * Represents the card network values returned by the SDK
 * See [STPaymentMethodDetails]
 * */
enum class STCardNetwork(val cardNetwork: String) {
    VISA("visa"),
    AMEX("amex"),
    MASTERCARD("mastercard"),
    DISCOVER("discover"),
    JCB("jcb"),
    DINERSCLUB("dinersclub"),
    INTERAC("interac"),
    UNIONPAY("unionpay"),
    EFTPOS_AU("eftpos_au"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Scans the values in declaration order for an exact, case-sensitive match, so a string
         * such as "Visa" returns UNKNOWN.
         */
        internal fun from(cardNetwork: String): STCardNetwork {
            values().forEach {
                if (it.cardNetwork == cardNetwork) {
                    return it
                }
            }

            return UNKNOWN
        }
    }
}
