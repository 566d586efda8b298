package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents the capabilities and attributes of the location.
 */
public class LocationFeature {
  public companion object {
    /**
     * Plain object descriptor; it declares no interfaces, and only its name identifies it.
     */
    public val type: ObjectType = ObjectType.Builder(name = "LocationFeature").build()
  }
}
