package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Determines which lines a tax rule applies to.
 */
enum class TaxRuleLineExemptionStatus(val rawValue: String) {
    /**
     * This rule applies to all lines.
     */
    ALL_LINES("ALL_LINES"),

    /**
     * This rule applies to provinces only.
     */
    PROVINCE_ONLY("PROVINCE_ONLY"),

    /**
     * An enum value that is not part of the schema
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is left out here because it is a client-side fallback, not a schema value.
         */
        val type: EnumType = EnumType("TaxRuleLineExemptionStatus", listOf("ALL_LINES", "PROVINCE_ONLY"))

        fun knownValues() = arrayOf(ALL_LINES, PROVINCE_ONLY)

        /**
         * Unmatched raw strings map to UNKNOWN__ rather than failing, so new server values still
         * parse.
         */
        fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
