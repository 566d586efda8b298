package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * TileWithReferenceable is the base type which is used as one of the types for a tile
 */
public class SmartGridTileWithReferenceable {
  public companion object {
    /**
     * Built with no interfaces, so only fragments naming this type directly apply to it.
     */
    public val type: ObjectType = ObjectType.Builder("SmartGridTileWithReferenceable").build()
  }
}
