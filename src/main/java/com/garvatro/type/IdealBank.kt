/*
 * Enum whose schema lists no values, so decoding can never match a named case.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.EnumType

/**
 * No bank is named by the code, so every value is carried with its raw string.
 */
sealed class IdealBank(val rawValue: String) {
  class UNKNOWN__(rawValue: String) : IdealBank(rawValue) {
    /**
     * Equality and hash use only rawValue, so two UNKNOWN__ built from the same string are equal
     * and work as one map key.
     */
    override fun equals(other: Any?): Boolean {
      if (other !is UNKNOWN__) {
        return false
      }
      return rawValue == other.rawValue
    }

    override fun hashCode(): Int = rawValue.hashCode()

    override fun toString(): String = "UNKNOWN__($rawValue)"
  }

  companion object {
    val type: EnumType = EnumType("IdealBank", emptyList())

    fun knownValues(): Array<IdealBank> = arrayOf()

    /**
     * Never fails: with knownValues empty, safeValueOf("abc") returns UNKNOWN__("abc").
     */
    fun safeValueOf(rawValue: String): IdealBank = UNKNOWN__(rawValue)
  }
}
