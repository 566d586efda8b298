/*
 * Only holds the GraphQL object-type descriptor, built from the name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DeliveryPromisePresentmentTitle {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "DeliveryPromisePresentmentTitle").build()
  }
}
