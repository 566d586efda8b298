package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * A GraphQL interface for media resources.
 */
public class Media {
  public companion object {
    /**
     * Interface descriptor; no object shown here lists it among its interfaces.
     */
    public val type: InterfaceType = InterfaceType.Builder(name = "Media").build()
  }
}
