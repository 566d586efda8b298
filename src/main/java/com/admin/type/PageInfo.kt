package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Returns information about pagination in a connection, in accordance with the
 * Relay specification.
 */
public class PageInfo {
  public companion object {
    /**
     * Pagination info descriptor; it declares no interfaces, so only the name is recorded.
     */
    public val type: ObjectType = ObjectType.Builder(name = "PageInfo").build()
  }
}
