package com.admin.type

import com.apollographql.apollo3.api.EnumType

/**
 * The type of subject of a deletion event.
 */
enum class DeletionEventSubjectType(val rawValue: String) {
  /**
   * Specifies deletion event is a Collection.
   */
  COLLECTION("COLLECTION"),

  /**
   * Specifies deletion event is a Product.
   */
  PRODUCT("PRODUCT"),

  /**
   * Specifies deletion event is a User.
   */
  USER("USER"),

  /**
   * Specifies deletion event is a Retail role.
   */
  RETAIL_ROLE("RETAIL_ROLE"),

  /**
   * Specifies deletion event is a Product variant.
   */
  PRODUCT_VARIANT("PRODUCT_VARIANT"),

  /**
   * Specifies deletion event is a Metafield.
   */
  METAFIELD("METAFIELD"),

  /**
   * Specifies deletion event is a metafield definition.
   */
  METAFIELD_DEFINITION("METAFIELD_DEFINITION"),

  /**
   * An unknown enum value. Instances of this value should be queried again with a client that includes that value in its schema.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * The schema list and knownValues must both leave out UNKNOWN__ and must change together
   * whenever the server gains or drops a subject type.
   */
  companion object {
    /**
     * Seven schema values; UNKNOWN__ is excluded because the server never sends it.
     */
    val type: EnumType = EnumType(
      "DeletionEventSubjectType", listOf(
      "COLLECTION",
      "PRODUCT",
      "USER",
      "RETAIL_ROLE",
      "PRODUCT_VARIANT",
      "METAFIELD",
      "METAFIELD_DEFINITION"
    )
    )

    /**
     * Known values only, so UNKNOWN__ is never offered or sent as input.
     */
    fun knownValues(): Array<DeletionEventSubjectType> = arrayOf(
      COLLECTION,
      PRODUCT,
      USER,
      RETAIL_ROLE,
      PRODUCT_VARIANT,
      METAFIELD,
      METAFIELD_DEFINITION
    )

    /**
     * Exact, case-sensitive match; unrecognized or newly added server values fall back to
     * UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): DeletionEventSubjectType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
