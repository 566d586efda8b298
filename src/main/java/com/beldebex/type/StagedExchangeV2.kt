/*
 * Holds GraphQL object type metadata for StagedExchangeV2, whose one listed interface is Node.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a staged exchange.
 */
class StagedExchangeV2 {
  companion object {
    val type: ObjectType = ObjectType.Builder("StagedExchangeV2")
        .interfaces(listOf(Node.type)).build()
  }
}
