/*
 * Exposes the schema interface type named NegotiationError, built once in the companion.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.InterfaceType

class NegotiationError() {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("NegotiationError").build()
  }
}
