/*
 * Maps the GraphQL custom scalar URL to kotlin.String for Apollo.
 */
package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A valid URL.
 */
public class URL_ {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("URL", "kotlin.String")
  }
}
