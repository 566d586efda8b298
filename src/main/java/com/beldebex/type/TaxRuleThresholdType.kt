package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Indicates if the threshold amount is the minimum or maximum.
 */
enum class TaxRuleThresholdType(val rawValue: String) {
    /**
     * This amount will be used as maximum.
     */
    MAXIMUM("MAXIMUM"),

    /**
     * This amount will be used as minimum.
     */
    MINIMUM("MINIMUM"),

    /**
     * An enum value that is not part of the schema
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only MAXIMUM and MINIMUM; UNKNOWN__ exists solely on the client side.
         */
        val type: EnumType = EnumType("TaxRuleThresholdType", listOf("MAXIMUM", "MINIMUM"))

        fun knownValues() = arrayOf(MAXIMUM, MINIMUM)

        /**
         * Returns UNKNOWN__ for any unmatched string, so decoding never throws on new values.
         */
        fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
