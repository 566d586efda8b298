package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A source provided line item in an order
 */
class SourceProvidedMerchandise {
  /**
   * Registers the type as implementing Merchandise, so polymorphic selections on Merchandise can
   * resolve to it.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("SourceProvidedMerchandise").interfaces(listOf(
        Merchandise.type)).build()
  }
}
