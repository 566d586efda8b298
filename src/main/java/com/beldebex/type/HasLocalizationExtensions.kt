package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Represents an interface for models that have localization extensions.
 */
class HasLocalizationExtensions {
  companion object {
    /**
     * Registers the interface by name alone, with no supertypes listed here.
     */
    val type: InterfaceType = InterfaceType.Builder(
      name = "HasLocalizationExtensions"
    ).build()
  }
}
