package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The schema's entry point for all mutation operations.
 */
public class Mutation {
  public companion object {
    /**
     * Root mutation type descriptor; it is built as an ObjectType with no interfaces.
     */
    public val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
