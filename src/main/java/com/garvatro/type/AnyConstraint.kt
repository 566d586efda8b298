/*
 * Apollo ObjectType descriptor for the GraphQL type AnyConstraint, declaring no interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class AnyConstraint {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "AnyConstraint").build()
  }
}
