package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Possible error codes that can be returned by `RetailDraftOrderUserError`.
 */
enum class RetailDraftOrderUserErrorCode(val rawValue: String) {
    /**
     * There was an error generating the checkout URL.
     */
    CHECKOUT_URL_NOT_CREATED(rawValue = "CHECKOUT_URL_NOT_CREATED"),
    /**
     * A draft order referenced by the given ID could not be found.
     */
    DRAFT_ORDER_NOT_FOUND(rawValue = "DRAFT_ORDER_NOT_FOUND"),
    /**
     * The referenced draft order is not ready.
     */
    DRAFT_ORDER_NOT_READY(rawValue = "DRAFT_ORDER_NOT_READY"),
    /**
     * A generic error.
     */
    GENERIC_ERROR(rawValue = "GENERIC_ERROR"),
    /**
     * The API client is not valid for this API.
     */
    INVALID_API_CLIENT(rawValue = "INVALID_API_CLIENT"),
    /**
     * The request has an invalid input.
     */
    INVALID_INPUT(rawValue = "INVALID_INPUT"),
    /**
     * The POS channel could not be found.
     */
    POS_CHANNEL_NOT_FOUND(rawValue = "POS_CHANNEL_NOT_FOUND"),
    /**
     * Catch-all for error codes the schema adds later, so reading a response with a new code does
     * not fail.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists only the seven schema codes; UNKNOWN__ is excluded because it is a local fallback,
         * not a server value.
         */
        val type: EnumType = EnumType(
            name = "RetailDraftOrderUserErrorCode",
            values = listOf("CHECKOUT_URL_NOT_CREATED", "DRAFT_ORDER_NOT_FOUND",
                    "DRAFT_ORDER_NOT_READY", "GENERIC_ERROR", "INVALID_API_CLIENT", "INVALID_INPUT",
                    "POS_CHANNEL_NOT_FOUND")
        )

        /**
         * Same entries as the enum minus UNKNOWN__, in declaration order; keep this and the schema
         * list in step when codes are added.
         */
        fun knownValues(): Array<RetailDraftOrderUserErrorCode> = arrayOf(
            CHECKOUT_URL_NOT_CREATED,
            DRAFT_ORDER_NOT_FOUND,
            DRAFT_ORDER_NOT_READY,
            GENERIC_ERROR,
            INVALID_API_CLIENT,
            INVALID_INPUT,
            POS_CHANNEL_NOT_FOUND
        )

        /**
         * Compares against every entry, UNKNOWN__ included, so the literal string "UNKNOWN__" maps
         * to UNKNOWN__ as well.
         */
        fun safeValueOf(rawValue: String): RetailDraftOrderUserErrorCode {
            for (enum in RetailDraftOrderUserErrorCode.values()) {
                if(enum.rawValue == rawValue) return enum
            }
            return UNKNOWN__
        }
    }
}
