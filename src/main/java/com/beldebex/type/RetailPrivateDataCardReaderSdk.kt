/*
 * Names the SDK a POS app uses to take card payments as enum constants keyed by their schema
 * strings. knownValues and type share the same four names in the same order and leave out
 * UNKNOWN__.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * An identifier for the SDK used in the POS application for accepting card payments.
 */
enum class RetailPrivateDataCardReaderSdk(val rawValue: String) {
    STRIPE(rawValue = "STRIPE"),
    BBPOS(rawValue = "BBPOS"),
    ROAM(rawValue = "ROAM"),
    OTHER(rawValue = "OTHER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "RetailPrivateDataCardReaderSdk",
            values = listOf("STRIPE", "BBPOS", "ROAM", "OTHER")
        )

        fun knownValues(): Array<RetailPrivateDataCardReaderSdk> = arrayOf(
            STRIPE,
            BBPOS,
            ROAM,
            OTHER
        )

        fun safeValueOf(rawValue: String): RetailPrivateDataCardReaderSdk {
            // The scan walks values() in order, so an unmatched string such as "XYZ" returns
            // UNKNOWN__ rather than throwing as valueOf would.
            for (enum in RetailPrivateDataCardReaderSdk.values()) {
                if(enum.rawValue == rawValue) return enum
            }
            return UNKNOWN__
        }
    }
}
