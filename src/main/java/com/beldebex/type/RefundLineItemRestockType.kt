package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * The restock type to use for each line item.
 */
enum class RefundLineItemRestockType(val rawValue: String) {
    /**
     * The line item was returned.
     */
    RETURN(rawValue = "RETURN"),
    /**
     * The line item was cancelled.
     */
    CANCEL(rawValue = "CANCEL"),
    /**
     * The line item was restocked in a legacy way.
     */
    LEGACY_RESTOCK(rawValue = "LEGACY_RESTOCK"),
    /**
     * No restocking for the line item.
     */
    NO_RESTOCK(rawValue = "NO_RESTOCK"),
    /**
     * Fallback for any raw value not listed below; it is left out of the schema type and
     * knownValues, so it is never sent as a real restock type.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "RefundLineItemRestockType",
            values = listOf("RETURN", "CANCEL", "LEGACY_RESTOCK", "NO_RESTOCK")
        )

        fun knownValues(): Array<RefundLineItemRestockType> = arrayOf(
            RETURN,
            CANCEL,
            LEGACY_RESTOCK,
            NO_RESTOCK
        )

        /**
         * Matches the raw value exactly and case-sensitively; an unmatched value such as "restock"
         * yields UNKNOWN__ instead of throwing as valueOf would.
         */
        fun safeValueOf(rawValue: String): RefundLineItemRestockType {
            for (enum in RefundLineItemRestockType.values()) {
                if(enum.rawValue == rawValue) return enum
            }
            return UNKNOWN__
        }
    }
}
