/*
 * Describes the Location object type and the four interfaces it implements, each taken from that
 * interface's own companion descriptor.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents the location of the merchant.
 */
public class Location {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Location")
        .interfaces(listOf(HasMetafieldDefinitions.type, HasMetafields.type,
            LegacyInteroperability.type, Node.type))
        .build()
  }
}
