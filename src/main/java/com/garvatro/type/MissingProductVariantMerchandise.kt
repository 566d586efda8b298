/*
 * Holds the schema object type named MissingProductVariantMerchandise, built once in the
 * companion.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class MissingProductVariantMerchandise() {
  companion object {
    val type: ObjectType = ObjectType.Builder("MissingProductVariantMerchandise").build()
  }
}
