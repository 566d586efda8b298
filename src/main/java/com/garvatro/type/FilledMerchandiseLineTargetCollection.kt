/*
 * Exposes the GraphQL object type descriptor named FilledMerchandiseLineTargetCollection, with no
 * interfaces declared.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class FilledMerchandiseLineTargetCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("FilledMerchandiseLineTargetCollection").build()
  }
}
