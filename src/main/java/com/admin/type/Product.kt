/*
 * Declares the GraphQL object type Product together with the nine interfaces it implements, so a
 * type check against any of those interfaces can match a Product.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class Product {
  companion object {
    val type = ObjectType.Builder("Product").interfaces(listOf(
        HasGates.type,
        HasMetafieldDefinitions.type,
        HasMetafields.type,
        HasPublishedTranslations.type,
        LegacyInteroperability.type,
        Navigable.type,
        Node.type,
        OnlineStorePreviewable.type,
        Publishable.type
    )).build()
  }
}
