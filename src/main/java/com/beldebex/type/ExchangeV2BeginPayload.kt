/*
 * Exposes the ExchangeV2BeginPayload schema type as an Apollo ObjectType held in the companion
 * object.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class ExchangeV2BeginPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("ExchangeV2BeginPayload").build()
  }
}
