/*
 * Registers the GraphQL custom scalar Money, mapped to the Kotlin String type.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.CustomScalarType

class Money {
  companion object {
    val type: CustomScalarType = CustomScalarType("Money", "kotlin.String")
  }
}
