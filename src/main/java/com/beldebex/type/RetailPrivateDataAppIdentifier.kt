/*
 * Turns POS application identifiers received as raw strings into enum constants. The companion's
 * type lists the three schema names, knownValues returns the three matching constants, and
 * safeValueOf does the decoding, falling back to UNKNOWN__.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * An identifier for POS applications.
 */
enum class RetailPrivateDataAppIdentifier(val rawValue: String) {
    /**
     * Retail POS native iOS application.
     */
    POS_IOS(rawValue = "POS_IOS"),
    /**
     * Retail POS React Native iOS application.
     */
    POS_IOS_RN(rawValue = "POS_IOS_RN"),
    /**
     * Retail POS Android application.
     */
    POS_ANDROID(rawValue = "POS_ANDROID"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "RetailPrivateDataAppIdentifier",
            values = listOf("POS_IOS", "POS_IOS_RN", "POS_ANDROID")
        )

        fun knownValues(): Array<RetailPrivateDataAppIdentifier> = arrayOf(
            POS_IOS,
            POS_IOS_RN,
            POS_ANDROID
        )

        fun safeValueOf(rawValue: String): RetailPrivateDataAppIdentifier {
            for (enum in RetailPrivateDataAppIdentifier.values()) {
                // Matching is exact and case-sensitive: "POS_ANDROID" yields POS_ANDROID, while
                // "pos_android" falls through to UNKNOWN__.
                if(enum.rawValue == rawValue) return enum
            }
            return UNKNOWN__
        }
    }
}
