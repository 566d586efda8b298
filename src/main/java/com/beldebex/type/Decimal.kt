package com.beldebex.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A signed decimal number, which supports arbitrary precision and is serialized as a string.
 */
class Decimal {
  /**
   * The scalar is mapped to String so that arbitrary precision survives decoding without any float
   * rounding.
   */
  companion object {
    /**
     * Values stay as plain text such as "12.50". Parse them with a decimal type before doing
     * arithmetic, not with Double.
     */
    val type: CustomScalarType = CustomScalarType("Decimal", "kotlin.String")
  }
}
