/*
 * Exposes the schema object type named DiscountRedeemCodeEdge through its companion object.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class DiscountRedeemCodeEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("DiscountRedeemCodeEdge").build()
  }
}
