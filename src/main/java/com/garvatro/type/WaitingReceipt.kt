/*
 * Holds a shared descriptor for the GraphQL object type WaitingReceipt.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class WaitingReceipt {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "WaitingReceipt").build()
  }
}
