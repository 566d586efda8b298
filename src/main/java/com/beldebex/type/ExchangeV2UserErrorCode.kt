package com.beldebex.type

import com.apollographql.apollo3.api.EnumType

/**
 * Represents an error code that is returned when an exchange operation fails.
 */
enum class ExchangeV2UserErrorCode(
  val rawValue: String,
) {
  /**
   * An error occurred while creating the checkout for the exchange.
   */
  CHECKOUT_CREATION_ERROR("CHECKOUT_CREATION_ERROR"),

  /**
   * An error occurred with the checkout.
   */
  CHECKOUT_ONE_ERROR("CHECKOUT_ONE_ERROR"),

  /**
   * The exchange cannot be created.
   */
  CREATION_FAILED("CREATION_FAILED"),

  /**
   * This exchange has already been committed.
   */
  EXCHANGE_ALREADY_COMMITTED("EXCHANGE_ALREADY_COMMITTED"),

  /**
   * An error occurred while beginning the exchange.
   */
  EXCHANGE_BEGIN_ERROR("EXCHANGE_BEGIN_ERROR"),

  /**
   * An error occurred while canceling the exchange.
   */
  EXCHANGE_CANCEL_ERROR("EXCHANGE_CANCEL_ERROR"),

  /**
   * The exchange cannot be canceled.
   */
  EXCHANGE_NOT_CANCELABLE("EXCHANGE_NOT_CANCELABLE"),

  /**
   * This feature is not enabled.
   */
  FEATURE_NOT_ENABLED("FEATURE_NOT_ENABLED"),

  /**
   * Invalid input.
   */
  INVALID_INPUT("INVALID_INPUT"),

  /**
   * The item is unfulfilled.
   */
  ITEM_UNFULFILLED("ITEM_UNFULFILLED"),

  /**
   * This exchange cannot be edited.
   */
  NOT_EDITABLE("NOT_EDITABLE"),

  /**
   * The exchange was not found.
   */
  NOT_FOUND("NOT_FOUND"),

  /**
   * This exchange operation is not supported.
   */
  NOT_SUPPORTED("NOT_SUPPORTED"),

  /**
   * The item is out of stock.
   */
  OUT_OF_STOCK("OUT_OF_STOCK"),

  /**
   * An error occurred while calculating the refund.
   */
  REFUND_CALCULATE_ERROR("REFUND_CALCULATE_ERROR"),

  /**
   * Unable to refund.
   */
  REFUND_FAILED("REFUND_FAILED"),

  /**
   * An error occurred while refunding the line items.
   */
  REFUND_LINE_ITEMS_ERROR("REFUND_LINE_ITEMS_ERROR"),

  /**
   * An error occurred while refunding shipping.
   */
  REFUND_SHIPPING_ERROR("REFUND_SHIPPING_ERROR"),

  /**
   * An error occurred while closing the return.
   */
  RETURN_CLOSE_ERROR("RETURN_CLOSE_ERROR"),

  /**
   * An error occurred while creating the return.
   */
  RETURN_CREATION_ERROR("RETURN_CREATION_ERROR"),

  /**
   * The return line item cannot be restocked at the location.
   */
  RETURN_ITEM_CANNOT_RESTOCK_AT_LOCATION("RETURN_ITEM_CANNOT_RESTOCK_AT_LOCATION"),

  /**
   * The restock location of the return line item was not found.
   */
  RETURN_ITEM_RESTOCK_LOCATION_NOT_FOUND("RETURN_ITEM_RESTOCK_LOCATION_NOT_FOUND"),

  /**
   * The restock variant of the return line item was not found.
   */
  RETURN_ITEM_RESTOCK_VARIANT_NOT_FOUND("RETURN_ITEM_RESTOCK_VARIANT_NOT_FOUND"),

  /**
   * An error occurred during the return line item validation.
   */
  RETURN_LINE_ITEM_VALIDATION_ERROR("RETURN_LINE_ITEM_VALIDATION_ERROR"),

  /**
   * An error occurred while refunding the return.
   */
  RETURN_REFUND_ERROR("RETURN_REFUND_ERROR"),

  /**
   * A server error occurred.
   */
  SERVER_ERROR("SERVER_ERROR"),

  /**
   * Gift card is disabled.
   */
  GIFT_CARD_DISABLED("GIFT_CARD_DISABLED"),

  /**
   * An unknown value of [com.beldebex.type.ExchangeV2UserErrorCode] was passed from the
   * server but the local information was not updated.
   */
  UNKNOWN__("UNKNOWN__"),
  /**
   * The semicolon ends the constant list so the companion object can follow; every constant above
   * needs a trailing comma.
   */
  ;

  companion object {
    /**
     * Schema enum description; it lists every server value except UNKNOWN__, which exists only on
     * the client.
     */
    val type: EnumType = EnumType(
      "ExchangeV2UserErrorCode",
      listOf("CHECKOUT_CREATION_ERROR", "CHECKOUT_ONE_ERROR", "CREATION_FAILED",
          "EXCHANGE_ALREADY_COMMITTED", "EXCHANGE_BEGIN_ERROR", "EXCHANGE_CANCEL_ERROR",
          "EXCHANGE_NOT_CANCELABLE", "FEATURE_NOT_ENABLED", "INVALID_INPUT", "ITEM_UNFULFILLED",
          "NOT_EDITABLE", "NOT_FOUND", "NOT_SUPPORTED", "OUT_OF_STOCK",
          "REFUND_CALCULATE_ERROR", "REFUND_FAILED", "REFUND_LINE_ITEMS_ERROR",
          "REFUND_SHIPPING_ERROR", "RETURN_CLOSE_ERROR", "RETURN_CREATION_ERROR",
          "RETURN_ITEM_CANNOT_RESTOCK_AT_LOCATION", "RETURN_ITEM_RESTOCK_LOCATION_NOT_FOUND",
          "RETURN_ITEM_RESTOCK_VARIANT_NOT_FOUND", "RETURN_LINE_ITEM_VALIDATION_ERROR",
          "RETURN_REFUND_ERROR", "SERVER_ERROR", "GIFT_CARD_DISABLED")
    )

    /**
     * Returns every constant but UNKNOWN__, in declaration order; a new constant must be added
     * here and in the type list as well.
     */
    fun knownValues(): Array<ExchangeV2UserErrorCode> = arrayOf(
      CHECKOUT_CREATION_ERROR,
      CHECKOUT_ONE_ERROR,
      CREATION_FAILED,
      EXCHANGE_ALREADY_COMMITTED,
      EXCHANGE_BEGIN_ERROR,
      EXCHANGE_CANCEL_ERROR,
      EXCHANGE_NOT_CANCELABLE,
      FEATURE_NOT_ENABLED,
      INVALID_INPUT,
      ITEM_UNFULFILLED,
      NOT_EDITABLE,
      NOT_FOUND,
      NOT_SUPPORTED,
      OUT_OF_STOCK,
      REFUND_CALCULATE_ERROR,
      REFUND_FAILED,
      REFUND_LINE_ITEMS_ERROR,
      REFUND_SHIPPING_ERROR,
      RETURN_CLOSE_ERROR,
      RETURN_CREATION_ERROR,
      RETURN_ITEM_CANNOT_RESTOCK_AT_LOCATION,
      RETURN_ITEM_RESTOCK_LOCATION_NOT_FOUND,
      RETURN_ITEM_RESTOCK_VARIANT_NOT_FOUND,
      RETURN_LINE_ITEM_VALIDATION_ERROR,
      RETURN_REFUND_ERROR,
      SERVER_ERROR,
      GIFT_CARD_DISABLED,
    )

    /**
     * Matches by rawValue and never throws: a null-free but unrecognised or empty string maps to
     * UNKNOWN__. The scan is linear over all constants, UNKNOWN__ included, so the literal
     * "UNKNOWN__" also maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ExchangeV2UserErrorCode =
        values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
