/*
 * Maps the ProductVariantSortKeys GraphQL enum to Kotlin, where each constant carries its schema
 * name as rawValue and any string outside the twenty known names decodes to UNKNOWN__ instead of
 * failing.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class ProductVariantSortKeys(val rawValue: String) {
  TITLE("TITLE"),
  NAME("NAME"),
  SKU("SKU"),
  INVENTORY_QUANTITY("INVENTORY_QUANTITY"),
  INVENTORY_MANAGEMENT("INVENTORY_MANAGEMENT"),
  INVENTORY_LEVELS_AVAILABLE("INVENTORY_LEVELS_AVAILABLE"),
  INVENTORY_POLICY("INVENTORY_POLICY"),
  FULL_TITLE("FULL_TITLE"),
  POPULAR("POPULAR"),
  POSITION("POSITION"),
  UPDATED_AT("UPDATED_AT"),
  PRICE_UPDATED_AT("PRICE_UPDATED_AT"),
  AVAILABLE_QUANTITY("AVAILABLE_QUANTITY"),
  INCOMING_QUANTITY("INCOMING_QUANTITY"),
  ON_HAND_QUANTITY("ON_HAND_QUANTITY"),
  COMMITTED_QUANTITY("COMMITTED_QUANTITY"),
  RESERVED_QUANTITY("RESERVED_QUANTITY"),
  UNAVAILABLE_QUANTITY("UNAVAILABLE_QUANTITY"),
  ID("ID"),
  RELEVANCE("RELEVANCE"),
  /**
   * An enum value was returned which is not known to this version of the library.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Names the twenty known values; a new constant has to be added here, in knownValues() and in
     * the entries above together so all three stay in step.
     */
    val type = EnumType("ProductVariantSortKeys", listOf("TITLE", "NAME", "SKU", "INVENTORY_QUANTITY",
        "INVENTORY_MANAGEMENT", "INVENTORY_LEVELS_AVAILABLE", "INVENTORY_POLICY", "FULL_TITLE", "POPULAR",
        "POSITION", "UPDATED_AT", "PRICE_UPDATED_AT", "AVAILABLE_QUANTITY", "INCOMING_QUANTITY",
        "ON_HAND_QUANTITY", "COMMITTED_QUANTITY", "RESERVED_QUANTITY", "UNAVAILABLE_QUANTITY", "ID",
        "RELEVANCE"))

    /**
     * Returns the known constants in declaration order without UNKNOWN__, so callers see only
     * values that appear in the schema.
     */
    fun knownValues(): Array<ProductVariantSortKeys> = arrayOf(TITLE, NAME, SKU,
        INVENTORY_QUANTITY, INVENTORY_MANAGEMENT, INVENTORY_LEVELS_AVAILABLE,
        INVENTORY_POLICY, FULL_TITLE, POPULAR, POSITION, UPDATED_AT, PRICE_UPDATED_AT,
        AVAILABLE_QUANTITY, INCOMING_QUANTITY, ON_HAND_QUANTITY, COMMITTED_QUANTITY,
        RESERVED_QUANTITY, UNAVAILABLE_QUANTITY, ID, RELEVANCE)

    /**
     * Compares rawValue against every constant in declaration order, UNKNOWN__ included, using
     * exact matching, so "SKU" yields SKU while "sku" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ProductVariantSortKeys {
      for (value in ProductVariantSortKeys.values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
