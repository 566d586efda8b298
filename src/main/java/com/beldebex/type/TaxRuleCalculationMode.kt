package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Determines how to calculate the rate.
 */
enum class TaxRuleCalculationMode(val rawValue: String) {
    /**
     * The tax rate will be calculated from the total amount.
     */
    FULL_AMOUNT("FULL_AMOUNT"),

    /**
     * The tax rate will be calculated from the amount above threshold.
     */
    ABOVE_THRESHOLD("ABOVE_THRESHOLD"),

    /**
     * An enum value that is not part of the schema
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The schema list omits UNKNOWN__, so it covers only the values the server can send.
         */
        val type: EnumType = EnumType("TaxRuleCalculationMode", listOf("FULL_AMOUNT", "ABOVE_THRESHOLD"))

        fun knownValues() = arrayOf(FULL_AMOUNT, ABOVE_THRESHOLD)

        /**
         * Any raw string not matching a constant, including an unseen future value, becomes
         * UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
