/*
 * Maps the GraphQL BigInt custom scalar to kotlin.Any, so its values stay untyped.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.CustomScalarType

class BigInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("BigInt", "kotlin.Any")
  }
}
