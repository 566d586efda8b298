/*
 * Names the GraphQL QueryRoot object type, built with no interfaces listed.
 */
package com.wellario.type

import com.apollographql.apollo3.api.ObjectType

public class QueryRoot {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("QueryRoot").build()
  }
}
