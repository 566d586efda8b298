package com.garvatro.type

import com.apollographql.apollo3.api.UnionType

/**
 * Union representing whether the merchandise line target collection can target any or a specific filled collection.
 */
class MerchandiseLineTargetCollection {
  /**
   * Both member types must be listed here, because a union accepts only the object types it names.
   */
  companion object {
    val type: UnionType = UnionType("MerchandiseLineTargetCollection",
        AnyMerchandiseLineTargetCollection.type, FilledMerchandiseLineTargetCollection.type)
  }
}
