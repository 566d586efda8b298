/*
 * Declares the GraphQL object type ProductOption as implementing HasPublishedTranslations and
 * Node.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class ProductOption {
  companion object {
    val type = ObjectType.Builder("ProductOption").interfaces(listOf(
        HasPublishedTranslations.type,
        Node.type
    )).build()
  }
}
