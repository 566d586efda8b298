/*
 * Provides the schema descriptor for the FilledTaxTerms object type by name.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class FilledTaxTerms {
  companion object {
    val type: ObjectType = ObjectType.Builder("FilledTaxTerms").build()
  }
}
