/*
 * Holds the Apollo ObjectType named RetailAddonSubscription, declared as implementing Node.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailAddonSubscription() {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailAddonSubscription").interfaces(listOf(Node.type)).build()
  }
}
