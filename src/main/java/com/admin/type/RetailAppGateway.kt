/*
 * Holds the Apollo ObjectType named RetailAppGateway, with no interfaces declared.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class RetailAppGateway() {
  companion object {
    val type: ObjectType = ObjectType.Builder("RetailAppGateway").build()
  }
}
