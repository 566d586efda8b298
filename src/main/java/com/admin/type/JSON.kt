package com.admin.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `JSON` scalar allows arbitrary data that conforms to RFC 8259 standard to be specified as input or output.
 */
public class JSON {
  public companion object {
    /**
     * Mapped to kotlin.Any, so consumers must cast or inspect the decoded value.
     */
    public val type: CustomScalarType = CustomScalarType("JSON", "kotlin.Any")
  }
}
