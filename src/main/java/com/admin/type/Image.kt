/*
 * Describes the Image object type and records that it implements the HasMetafields interface.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents an image resource.
 */
public class Image {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Image")
        .interfaces(listOf(HasMetafields.type)).build()
  }
}
