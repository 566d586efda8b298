package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * A GraphQL interface which can have a list of metafield definitions.
 */
public class HasMetafieldDefinitions {
  public companion object {
    /**
     * Location references this descriptor in its interfaces list, so the name must stay exact.
     */
    public val type: InterfaceType = InterfaceType.Builder(name = "HasMetafieldDefinitions").build()
  }
}
