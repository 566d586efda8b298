/*
 * Holds the Apollo ObjectType named RetailAddonSubscriptionConnection, and the builder adds no
 * interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailAddonSubscriptionConnection() {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailAddonSubscriptionConnection").build()
  }
}
