/*
 * Holds the Extension object type descriptor, built once by name without any interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

public class Extension {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Extension").build()
  }
}
