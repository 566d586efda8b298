package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Returns information about the page
 */
object PageInfo {
  /**
   * Schema type descriptor for PageInfo, declaring no interfaces.
   */
  val type: ObjectType = ObjectType.Builder("PageInfo").build()
}
