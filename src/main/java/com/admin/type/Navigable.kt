package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * A GraphQL interface for a resource which has online store pages for viewing, including collections, pages, articles and blogs.
 */
public class Navigable {
  public companion object {
    /**
     * Interface descriptor for navigable resources; no object shown here lists it as an interface.
     */
    public val type: InterfaceType = InterfaceType.Builder(name = "Navigable").build()
  }
}
