package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The `Metafield` resource lets stores associate custom information with certain resources.
 * Metafields store the following information:
 *
 * - Owner ID
 * - Definition ID
 * - Type
 * - Value
 */
public class Metafield {
  public companion object {
    /**
     * Implements three interfaces, so each referenced companion must initialise before this one
     * can finish building.
     */
    public val type: ObjectType = ObjectType.Builder(name = "Metafield")
        .interfaces(listOf(HasPublishedTranslations.type, LegacyInteroperability.type, Node.type)).build()
  }
}
