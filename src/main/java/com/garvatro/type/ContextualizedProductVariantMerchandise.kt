package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a product variant used as merchandise.
 */
class ContextualizedProductVariantMerchandise {
  companion object {
    /**
     * Declares Merchandise as an interface so fragments on Merchandise match this type.
     */
    val type: ObjectType = ObjectType.Builder(name = "ContextualizedProductVariantMerchandise")
          .interfaces(listOf(Merchandise.type))
          .build()
  }
}
