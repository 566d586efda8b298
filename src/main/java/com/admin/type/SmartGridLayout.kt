/*
 * Holds Apollo type metadata for the GraphQL object SmartGridLayout.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A smart grid layout node.
 */
public class SmartGridLayout {
  public companion object {
    /**
     * Declares that SmartGridLayout implements Node.
     */
    public val type: ObjectType = ObjectType.Builder("SmartGridLayout")
        .interfaces(listOf(Node.type))
        .build()
  }
}
