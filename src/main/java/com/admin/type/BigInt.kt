/*
 * Declares the BigInt GraphQL custom scalar, whose Kotlin type name is kotlin.Any.
 */
package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

class BigInt {
  companion object {
    val type: CustomScalarType = CustomScalarType(
        "BigInt",
        "kotlin.Any"
    )

  }
}
