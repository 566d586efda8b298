/*
 * Holds the MediaPreviewImage object type descriptor, built by name alone with no interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

public class MediaPreviewImage {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "MediaPreviewImage").build()
  }
}
