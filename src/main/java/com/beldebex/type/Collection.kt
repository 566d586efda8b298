package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

// @generated
/**
 * A collection is a group of products that merchants can organize to make their stores easier to browse. A collection can be defined by:
 * - conditions that products must meet to be included in the collection (automatic), or
 * - products that have been added to the collection (custom).
 *
 * All collections include the following:
 * - Products: The products that are in the collection.
 * - Publications: Where the collections is published, for example, the online store and Facebook.
 * - Rules: The rule that define whether a product is included in an automated collection.
 * - SEO information: The title and description displayed by search engines for the collection.
 */
class Collection {
    companion object {
        val type = ObjectType.Builder("Collection").interfaces(listOf(HasMetafieldDefinitions.type, HasMetafields.type, HasPublishedTranslations.type, Node.type, Publishable.type)).build()
    }
}
