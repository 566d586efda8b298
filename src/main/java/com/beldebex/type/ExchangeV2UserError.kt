/*
 * Holds only a schema descriptor marking ExchangeV2UserError as implementing DisplayableError.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class ExchangeV2UserError {
  companion object {
    val type: ObjectType = ObjectType.Builder("ExchangeV2UserError")
      .interfaces(listOf(DisplayableError.type))
      .build()
  }
}
