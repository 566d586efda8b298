package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

// @generated
/**
 * The type of actor that attempted to validate the recipient address.
 */
enum class AddressValidationActorType(val rawValue: String) {
    MERCHANT("MERCHANT"),
    SHOPIFY("SHOPIFY"),
    /**
     * An enum value that does not represent a currently known member of the enum type. This value
     * should never be sent by the BeldeBex API as a query or operation input value, but may be
     * returned as an enum response field from the API if it has returned a value on the wire that
     * is not yet represented in the version of the enum that is bundled into this SDK.
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {
        val type = EnumType("AddressValidationActorType", listOf("MERCHANT", "SHOPIFY"))

        fun knownValues() = arrayOf(
          MERCHANT,
          SHOPIFY
        )

        fun safeValueOf(rawValue: String): AddressValidationActorType =
            values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
