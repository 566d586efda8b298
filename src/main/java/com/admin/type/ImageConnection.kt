package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An auto-generated type for paginating through multiple Images.
 */
public class ImageConnection {
  public companion object {
    /**
     * Connection wrapper type; it declares no interfaces and only the name is recorded.
     */
    public val type: ObjectType = ObjectType.Builder(name = "ImageConnection").build()
  }
}
