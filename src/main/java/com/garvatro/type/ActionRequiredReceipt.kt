/*
 * Declares the GraphQL object type ActionRequiredReceipt as an Apollo ObjectType with no
 * interfaces.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

public class ActionRequiredReceipt {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "ActionRequiredReceipt").build()
  }
}
