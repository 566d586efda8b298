package com.admin.type

import com.apollographql.apollo3.api.EnumType

/**
 * The product’s status.
 */
enum class ProductStatus(
  val rawValue: String,
) {
  /**
   * Each rawValue must equal the server string exactly, since safeValueOf matches on it with no
   * case folding.
   */
  ACTIVE(rawValue = "ACTIVE"),
  ARCHIVED(rawValue = "ARCHIVED"),
  DRAFT(rawValue = "DRAFT"),
  SUSPENDED(rawValue = "SUSPENDED"),
  /**
   * Fallback for raw values not known to this client.
   */
  UNKNOWN__(rawValue = "UNKNOWN__");

  /**
   * type lists only the schema values; UNKNOWN__ is local and must never be sent to the server.
   */
  companion object {
    val type: EnumType = EnumType(
      name = "ProductStatus",
      values = listOf(
        "ACTIVE",
        "ARCHIVED",
        "DRAFT",
        "SUSPENDED"
      )
    )

    /**
     * Get the list of "known" values. This list does not contain [UNKNOWN__].
     */
    fun knownValues(): Array<ProductStatus> = arrayOf(ACTIVE,
        ARCHIVED,
        DRAFT,
        SUSPENDED)

    /**
     * Find the enum value with the given [rawValue]. If no value matches,
     * [UNKNOWN__] is returned.
     */
    fun safeValueOf(rawValue: String): ProductStatus = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
