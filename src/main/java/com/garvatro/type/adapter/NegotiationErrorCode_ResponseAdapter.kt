/*
 * Converts NegotiationErrorCode values to and from their raw JSON strings. fromJson reads a string
 * and passes it to safeValueOf, while toJson writes the value's rawValue.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.NegotiationErrorCode

public object NegotiationErrorCode_ResponseAdapter : Adapter<NegotiationErrorCode> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NegotiationErrorCode {
    // The !! turns a null string from the reader into a NullPointerException before safeValueOf is
    // reached.
    return NegotiationErrorCode.safeValueOf(reader.nextString()!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NegotiationErrorCode
  ) {
    writer.value(value.rawValue)
  }
}
