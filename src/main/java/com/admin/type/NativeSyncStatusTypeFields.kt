/*
 * Holds the NativeSyncStatusTypeFields GraphQL interface descriptor, built once by name with no
 * other settings.
 */
package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

public class NativeSyncStatusTypeFields {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "NativeSyncStatusTypeFields").build()
  }
}
