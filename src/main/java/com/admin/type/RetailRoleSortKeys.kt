/*
 * Maps the schema enum RetailRoleSortKeys to five Kotlin constants plus a fallback, each holding
 * its wire string in rawValue.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

enum class RetailRoleSortKeys(
  val rawValue: String,
) {
  NAME("NAME"),
  CREATED_AT("CREATED_AT"),
  UPDATED_AT("UPDATED_AT"),
  ID("ID"),
  RELEVANCE("RELEVANCE"),
  /**
   * UNKNOWN__ is absent from type.values and knownValues, so it only catches unlisted strings.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "RetailRoleSortKeys",
      values = listOf(
        "NAME",
        "CREATED_AT",
        "UPDATED_AT",
        "ID",
        "RELEVANCE"
      )
    )

    fun knownValues(): Array<RetailRoleSortKeys> = arrayOf(
      NAME,
      CREATED_AT,
      UPDATED_AT,
      ID,
      RELEVANCE
    )

    /**
     * Compares rawValue in declaration order, so "ID" returns ID while an unlisted string falls
     * through to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): RetailRoleSortKeys {
      for (__enumvalue in RetailRoleSortKeys.values()) {
        if (__enumvalue.rawValue == rawValue) return __enumvalue
      }
      return UNKNOWN__
    }
  }
}
