/*
 * Exposes an Apollo ObjectType descriptor named RetailUserData, built without interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailUserData {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailUserData")
        .build()
  }
}
