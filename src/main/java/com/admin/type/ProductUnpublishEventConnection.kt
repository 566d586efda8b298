/*
 * Declares the GraphQL object type ProductUnpublishEventConnection by name, with no interfaces.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class ProductUnpublishEventConnection {
  companion object {
    val type = ObjectType.Builder("ProductUnpublishEventConnection").build()
  }
}
