package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * A unit of weight.
 */
enum class WeightUnit(val rawValue: String) {
    /**
     * 1 kg equals 1000g.
     */
    KILOGRAMS("KILOGRAMS"),

    /**
     * 1g equals 0.001 kg.
     */
    GRAMS("GRAMS"),

    /**
     * 1 lb equals 453.6g.
     */
    POUNDS("POUNDS"),

    /**
     * 1 oz equals 28.35g.
     */
    OUNCES("OUNCES"),

    /**
     * An enum value that is not part of the schema
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The four schema units; UNKNOWN__ is excluded because the server never sends it.
         */
        val type: EnumType = EnumType("WeightUnit", listOf("KILOGRAMS", "GRAMS", "POUNDS", "OUNCES"))

        fun knownValues() = arrayOf(KILOGRAMS, GRAMS, POUNDS, OUNCES)

        /**
         * Falls back to UNKNOWN__ on any unmatched string, so callers must handle a unit with no
         * conversion.
         */
        fun safeValueOf(rawValue: String) = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
