/*
 * Exposes the RefundLineItem GraphQL object type as a shared ObjectType constant.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class RefundLineItem {
  companion object {
    val type: ObjectType = ObjectType.Builder("RefundLineItem").build()
  }
}
