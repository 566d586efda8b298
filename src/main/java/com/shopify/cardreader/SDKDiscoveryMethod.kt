/*
 * Names the reader discovery methods and maps strings onto them.
 */
package com.shopify.cardreader

enum class SDKDiscoveryMethod {
    STRIPE_BLUETOOTH,
    STRIPE_LOCAL_MOBILE,
    STRIPE_INTERNET,
    STRIPE_USB,
    UNKNOWN;

    companion object {
        /**
         * Uppercases the input, then matches exactly: "stripe_usb" gives STRIPE_USB; unmatched
         * text throws IllegalArgumentException rather than falling back to UNKNOWN.
         */
        fun from(discoverMethod: String): SDKDiscoveryMethod {
            return enumValueOf(discoverMethod.uppercase())
        }
    }
}
