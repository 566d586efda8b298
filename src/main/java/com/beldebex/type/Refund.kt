/*
 * Describes the GraphQL object type Refund to Apollo as implementing the LegacyInteroperability
 * and Node interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a refund.
 */
class Refund {
  companion object {
    val type: ObjectType = ObjectType.Builder("Refund")
        .interfaces(listOf(
            LegacyInteroperability.type,
            Node.type
        ))
        .build()
  }

}
