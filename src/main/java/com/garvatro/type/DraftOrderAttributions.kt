/*
 * Registers the GraphQL object type DraftOrderAttributions by name, with no field list.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class DraftOrderAttributions {
  companion object {
    val type: ObjectType = ObjectType.Builder(
        name = "DraftOrderAttributions"
    ).build()
  }
}
