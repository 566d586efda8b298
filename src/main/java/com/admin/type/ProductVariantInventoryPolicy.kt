package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class ProductVariantInventoryPolicy(val rawValue: String) {
  DENY("DENY"),
  CONTINUE("CONTINUE"),
  /**
   * An enum value was returned which is not known to this version of the library.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is excluded because it is a client-side fallback, not a schema value.
     */
    val type = EnumType("ProductVariantInventoryPolicy", listOf("DENY", "CONTINUE"))

    fun knownValues(): Array<ProductVariantInventoryPolicy> = arrayOf(DENY, CONTINUE)

    /**
     * Any string other than exactly "DENY" or "CONTINUE" becomes UNKNOWN__ rather than an
     * exception.
     */
    fun safeValueOf(rawValue: String): ProductVariantInventoryPolicy {
      for (value in ProductVariantInventoryPolicy.values()) {
        if (value.rawValue == rawValue) return value
      }
      return UNKNOWN__
    }
  }
}
