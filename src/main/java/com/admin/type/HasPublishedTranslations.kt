package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * A GraphQL interface which has translatable content that can be translated in other languages.
 */
public class HasPublishedTranslations {
  public companion object {
    /**
     * Metafield lists this interface, so renaming it would break that declaration too.
     */
    public val type: InterfaceType = InterfaceType.Builder(name = "HasPublishedTranslations").build()
  }
}
