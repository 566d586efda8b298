package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A shop, a node that has metafields and published translations.
 */
public class Shop {
  public companion object {
    /**
     * Declares the interfaces Shop implements, so fragments on any of these interfaces can match a
     * Shop.
     */
    public val type: ObjectType = ObjectType.Builder("Shop")
        .interfaces(listOf(HasMetafields.type, HasPublishedTranslations.type, Node.type))
        .build()
  }
}
