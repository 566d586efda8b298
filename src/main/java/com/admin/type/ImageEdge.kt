package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An auto-generated type which holds one Image and a cursor during pagination.
 */
public class ImageEdge {
  public companion object {
    /**
     * Edge type for Image pagination; it carries no interface list here.
     */
    public val type: ObjectType = ObjectType.Builder(name = "ImageEdge").build()
  }
}
