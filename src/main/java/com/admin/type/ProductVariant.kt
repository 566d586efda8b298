/*
 * Declares the GraphQL object type ProductVariant and its six interfaces, which are Product's list
 * without HasGates, OnlineStorePreviewable and Publishable.
 */
package com.admin.type

import com.apollographql.apollo3.api.ObjectType

class ProductVariant {
  companion object {
    val type = ObjectType.Builder("ProductVariant").interfaces(listOf(
        HasMetafieldDefinitions.type,
        HasMetafields.type,
        HasPublishedTranslations.type,
        LegacyInteroperability.type,
        Navigable.type,
        Node.type
    )).build()
  }
}
