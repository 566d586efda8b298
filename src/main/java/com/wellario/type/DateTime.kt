/*
 * Binds the GraphQL DateTime scalar to the kotlinx.datetime.Instant class name.
 */
package com.wellario.type

import com.apollographql.apollo3.api.CustomScalarType

public class DateTime {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("DateTime",
        "kotlinx.datetime.Instant")
  }
}
