package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * An unsigned 64-bit integer. Represents unsigned integers larger than 2^53, which are represented as strings in JSON.
 */
public class UnsignedInt64 {
  public companion object {
    /**
     * Mapped to kotlin.Any, so callers must check the runtime type of each value.
     */
    public val type: CustomScalarType = CustomScalarType("UnsignedInt64", "kotlin.Any")
  }
}
