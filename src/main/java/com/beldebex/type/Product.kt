/*
 * Declares the GraphQL object type Product and the nine interfaces it implements.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

class Product {
    companion object {
        /**
         * Each interface entry refers to another generated type's companion type value.
         */
        val type: ObjectType = ObjectType.Builder("Product")
        			.interfaces(listOf(HasGates.type, HasMetafieldDefinitions.type, HasMetafields.type, HasPublishedTranslations.type, LegacyInteroperability.type, Navigable.type, Node.type, OnlineStorePreviewable.type, Publishable.type))
        			.build()
    }
}
