/*
 * Holds Apollo metadata for GraphQL object Translation, declared with no interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A translation.
 */
public class Translation {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Translation").build()
  }
}
