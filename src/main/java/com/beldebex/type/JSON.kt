/*
 * Describes the GraphQL JSON scalar for Apollo, with values typed as kotlin.Any.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.CustomScalarType

class JSON {
  companion object {
    val type: CustomScalarType = CustomScalarType(
      name = "JSON",
      className = "kotlin.Any"
    )
  }
}
