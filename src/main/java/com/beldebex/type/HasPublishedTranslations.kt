/*
 * Declares the HasPublishedTranslations GraphQL interface for Apollo, built from its name alone.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

class HasPublishedTranslations {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(
      name = "HasPublishedTranslations"
    ).build()
  }
}
