package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A monetary value with currency.
 */
public class Money {
  public companion object {
    /**
     * Money is carried as kotlin.String, so amounts are not parsed into numbers.
     */
    public val type: CustomScalarType = CustomScalarType("Money", "kotlin.String")
  }
}
