/*
 * Declares the GraphQL DateTime scalar for Apollo, with kotlinx.datetime.Instant as its Kotlin
 * class.
 */
package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

class DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlinx.datetime.Instant")
  }
}
