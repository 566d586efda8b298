/*
 * Declares the GraphQL custom scalar URL, mapped to a Kotlin String.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.CustomScalarType

class URL_ {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "URL",
      className = "kotlin.String"
    )
  }
}
