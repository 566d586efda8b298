/*
 * Holds the HasMetafields interface descriptor, which Image and Location list among their
 * interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

public class HasMetafields {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "HasMetafields").build()
  }
}
