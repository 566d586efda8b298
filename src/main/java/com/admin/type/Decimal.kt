/*
 * Declares the GraphQL Decimal scalar for Apollo, with kotlin.String as its Kotlin class.
 */
package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

class Decimal {
  companion object {
    val type: CustomScalarType = CustomScalarType("Decimal", "kotlin.String")
  }
}
