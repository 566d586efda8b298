/*
 * Declares the GraphQL object type ProductPriceRangeV2 by name, with no interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class ProductPriceRangeV2 {
  companion object {
    val type = ObjectType.Builder("ProductPriceRangeV2").build()
  }
}
