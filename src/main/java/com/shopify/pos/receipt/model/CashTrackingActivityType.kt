/*
 * Lists the kinds of cash-tracking activity, each paired with a string code that findByValue maps
 * back to its entry.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

@Serializable
enum class CashTrackingActivityType(val value: String) {
    START_SESSION("start"),
    END_SESSION("stop"),
    BALANCE("balance"),
    ADJUSTMENT("adjustment");

    companion object {
        /**
         * Throws NoSuchElementException when no entry's code matches.
         */
        fun findByValue(value: String) = values().first { it.value == value }
    }
}
