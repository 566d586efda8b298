/*
 * Exposes an Apollo ObjectType descriptor for ProductVariantMerchandise, declared as implementing
 * the Merchandise interface by reusing Merchandise.type.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class ProductVariantMerchandise {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductVariantMerchandise").interfaces(listOf(Merchandise.type)).build()
  }
}
