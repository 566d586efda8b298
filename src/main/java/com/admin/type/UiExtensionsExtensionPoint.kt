package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Information about possible extension points for UI Extensions.
 *
 */
public class UiExtensionsExtensionPoint {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("UiExtensionsExtensionPoint").build()
  }
}
