/*
 * Holds the FilledMerchandiseTerms schema object type, built from its name alone.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class FilledMerchandiseTerms {
  companion object {
    val type: ObjectType = ObjectType.Builder("FilledMerchandiseTerms").build()
  }
}
