package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Each rawValue matches the constant name, so safeValueOf compares the exact wire string.
 */
enum class PrivateMetafieldValueType(
    val rawValue: String,
) {
    STRING("STRING"),
    INTEGER("INTEGER"),
    JSON_STRING("JSON_STRING"),
    FLOAT("FLOAT"),
    /**
     * UNKNOWN__ is absent from the EnumType list and from knownValues, so it never goes to the
     * server.
     */
    BOOLEAN("BOOLEAN"),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * This lists only the five schema values the server declares.
         */
        val type: EnumType = EnumType(
                name = "PrivateMetafieldValueType",
                values = listOf(
                    "STRING", 
                    "INTEGER", 
                    "JSON_STRING", 
                    "FLOAT", 
                    "BOOLEAN"
                )
        )

        /**
         * Safely parses a String [rawValue] into a [PrivateMetafieldValueType] instance,
         * returning [UNKNOWN__] if no value matches.
         */
        fun safeValueOf(rawValue: String): PrivateMetafieldValueType = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__

        /**
         * An array of all the known values. Excluding the [UNKNOWN__] value.
         */
        fun knownValues(): Array<PrivateMetafieldValueType> = arrayOf(
                STRING,
                INTEGER,
                JSON_STRING,
                FLOAT,
                BOOLEAN,
        )
    }
}
