/*
 * Holds the Apollo ObjectType named RetailAddonSubscriptionEdge, with no interfaces declared.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailAddonSubscriptionEdge() {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailAddonSubscriptionEdge").build()
  }
}
