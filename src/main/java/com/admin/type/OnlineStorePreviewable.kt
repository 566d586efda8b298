package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * A GraphQL type for a resource which can be configured and previewed from the online store.
 */
public class OnlineStorePreviewable {
  public companion object {
    /**
     * Interface descriptor; it is identified by name only, with nothing else attached.
     */
    public val type: InterfaceType = InterfaceType.Builder(name = "OnlineStorePreviewable").build()
  }
}
