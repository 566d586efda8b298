/*
 * Maps the ProductSortKeys GraphQL enum to Kotlin constants that carry their schema names, with
 * UNKNOWN__ catching any raw string not listed here so that unlisted values decode without
 * failing.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class ProductSortKeys(val rawValue: String) {
  TITLE("TITLE"),
  PRODUCT_TYPE("PRODUCT_TYPE"),
  VENDOR("VENDOR"),
  INVENTORY_TOTAL("INVENTORY_TOTAL"),
  UPDATED_AT("UPDATED_AT"),
  CREATED_AT("CREATED_AT"),
  PUBLISHED_AT("PUBLISHED_AT"),
  PRICE_UPDATED_AT("PRICE_UPDATED_AT"),
  PUBLISHING_ERROR("PUBLISHING_ERROR"),
  BEST_SELLING("BEST_SELLING"),
  ID("ID"),
  RELEVANCE("RELEVANCE"),
  /**
   * An enum value was returned which is not known to this version of the library.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the twelve schema names, leaving out UNKNOWN__, in the same order as
     * knownValues().
     */
    val type = EnumType("ProductSortKeys", listOf("TITLE", "PRODUCT_TYPE", "VENDOR", "INVENTORY_TOTAL",
        "UPDATED_AT", "CREATED_AT", "PUBLISHED_AT", "PRICE_UPDATED_AT", "PUBLISHING_ERROR", "BEST_SELLING",
        "ID", "RELEVANCE"))

    fun knownValues(): Array<ProductSortKeys> = arrayOf(TITLE, PRODUCT_TYPE, VENDOR,
        INVENTORY_TOTAL, UPDATED_AT, CREATED_AT, PUBLISHED_AT, PRICE_UPDATED_AT,
        PUBLISHING_ERROR, BEST_SELLING, ID, RELEVANCE)

    /**
     * Scans all constants in declaration order using exact, case-sensitive matching, so
     * "BEST_SELLING" returns BEST_SELLING while "best_selling" falls through to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ProductSortKeys {
      for (value in ProductSortKeys.values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
