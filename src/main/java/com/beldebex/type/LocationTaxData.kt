/*
 * Describes the GraphQL object type LocationTaxData, which declares no interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class LocationTaxData {
  companion object {
    val type: ObjectType = ObjectType.Builder("LocationTaxData").build()
  }
}
