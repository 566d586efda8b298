/*
 * Holds the read-method strings as constants, so an incoming string can be turned into a typed
 * value.
 */
package com.shopify.pos.stripewrapper.models.payment

public enum class STReadMethod(public val readMethod: String) {
    CONTACT_EMV("contact_emv"),
    CONTACTLESS_EMV("contactless_emv"),
    MAGNETIC_STRIPE_TRACK2("magnetic_stripe_track2"),
    MAGNETIC_STRIPE_FALLBACK("magnetic_stripe_fallback"),
    CONTACTLESS_MAGSTRIPE_MODE("contactless_magstripe_mode"),
    UNKNOWN("unknown"),
    ;

    internal companion object {
        /**
         * Matching is exact and case-sensitive, so "CONTACT_EMV" yields UNKNOWN rather than
         * throwing.
         */
        internal fun from(readMethod: String) = values().firstOrNull { it.readMethod == readMethod } ?: UNKNOWN
    }
}
