package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * A GraphQL interface which provides access to whether the entity supports gated resources.
 */
public class HasGates {
  public companion object {
    /**
     * Interface descriptor; objects list this type to declare they implement it.
     */
    public val type: InterfaceType = InterfaceType.Builder(name = "HasGates").build()
  }
}
