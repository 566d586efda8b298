/*
 * Parses names case-insensitively: fromString("shipping") gives SHIPPING, while null or "pickup"
 * gives INSTORE.
 */
package com.shopify.pos.checkout.domain

/**
 * How the order reaches the buyer: handed over in store, or shipped.
 */
enum class FulfillmentType {
    INSTORE,
    SHIPPING;

    companion object {
        /** Unknown or missing names fall back to INSTORE. */
        fun fromString(value: String?): FulfillmentType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: INSTORE
    }
}
