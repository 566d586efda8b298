/*
 * Maps each redemption source to its raw GraphQL string; UNKNOWN__ is left out of the declared
 * type and knownValues.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

enum class RedemptionSource(val rawValue: String) {
    SHOP_CASH("SHOP_CASH"),
    CUSTOM("CUSTOM"),
    STORE_CREDIT("STORE_CREDIT"),
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type = EnumType(
                "RedemptionSource",
                listOf(
                        "SHOP_CASH",
                        "CUSTOM",
                        "STORE_CREDIT"
                )
        )
        fun knownValues() = arrayOf(SHOP_CASH, CUSTOM, STORE_CREDIT)
        /**
         * Falls back to UNKNOWN__ for any unmatched string, such as "GIFT", instead of throwing as
         * valueOf would.
         */
        fun safeValueOf(rawValue: String) = entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
