/*
 * Declares the GraphQL object type PointOfSaleDevice as implementing the Node interface.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class PointOfSaleDevice {
  companion object {
    val type = ObjectType.Builder("PointOfSaleDevice").interfaces(listOf(
        Node.type
    )).build()
  }
}
