/*
 * Converts the one known error-code string for buyer checkout URL creation into an enum constant,
 * falling back to UNKNOWN__ for any other string.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Possible error codes that can be returned by `DraftOrderAttributedBuyerCheckoutUrlCreateUserError`.
 */
enum class DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode(
  val rawValue: String,
) {
  DRAFT_ORDER_ATTRIBUTED_BUYER_CHECKOUT_URL_CREATE("DRAFT_ORDER_ATTRIBUTED_BUYER_CHECKOUT_URL_CREATE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The descriptor lists only the known code and leaves out UNKNOWN__, the same set that
     * knownValues() returns.
     */
    val type: EnumType = EnumType(
      "DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode",
      listOf(
        "DRAFT_ORDER_ATTRIBUTED_BUYER_CHECKOUT_URL_CREATE"
      )
    )


    fun knownValues(): Array<DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode> = arrayOf(
      DRAFT_ORDER_ATTRIBUTED_BUYER_CHECKOUT_URL_CREATE
    )

    /**
     * An empty or unrecognized string returns UNKNOWN__ instead of throwing, unlike valueOf.
     */
    fun safeValueOf(rawValue: String): DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode =
        entries.firstOrNull { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
