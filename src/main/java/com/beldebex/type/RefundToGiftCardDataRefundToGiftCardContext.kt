/*
 * Maps the raw strings of the gift card refund context GraphQL enum to Kotlin constants, with a
 * schema type descriptor and a lookup that tolerates values this client does not know.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * The context for refunding to a gift card.
 */
enum class RefundToGiftCardDataRefundToGiftCardContext(val rawValue: String) {
    REFUND(rawValue = "REFUND"),
    EXCHANGE(rawValue = "EXCHANGE"),
    /**
     * UNKNOWN__ is absent from type and knownValues; safeValueOf returns it when no rawValue
     * matches.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "RefundToGiftCardDataRefundToGiftCardContext",
            values = listOf("REFUND", "EXCHANGE")
        )

        fun knownValues(): Array<RefundToGiftCardDataRefundToGiftCardContext> = arrayOf(
            REFUND,
            EXCHANGE
        )

        fun safeValueOf(rawValue: String): RefundToGiftCardDataRefundToGiftCardContext {
            for (enum in RefundToGiftCardDataRefundToGiftCardContext.values()) {
                if(enum.rawValue == rawValue) return enum
            }
            return UNKNOWN__
        }
    }
}
