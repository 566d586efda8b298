/*
 * Static Apollo ObjectType descriptor carrying the GraphQL type name
 * AnyMerchandiseLineTargetCollection, with no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyMerchandiseLineTargetCollection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name =
        "AnyMerchandiseLineTargetCollection").build()
  }
}
