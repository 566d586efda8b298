/*
 * Exposes an Apollo InterfaceType named LegacyInteroperability, built from its name alone, with no
 * parent interfaces.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * The Legacy Interoperability interface.
 */
class LegacyInteroperability {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(
      name = "LegacyInteroperability"
    ).build()
  }
}
