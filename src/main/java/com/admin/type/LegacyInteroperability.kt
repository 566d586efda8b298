/*
 * Holds the LegacyInteroperability interface descriptor, which InventoryItem, Location and
 * Metafield list among their interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

public class LegacyInteroperability {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "LegacyInteroperability").build()
  }
}
