/*
 * Reads and writes RetailPrivateDataAppIdentifier as a bare JSON string. Parsing resolves the
 * token with safeValueOf, and serializing writes the rawValue property.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.RetailPrivateDataAppIdentifier

public object RetailPrivateDataAppIdentifier_ResponseAdapter : Adapter<RetailPrivateDataAppIdentifier>
    {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailPrivateDataAppIdentifier {
    // A JSON null makes nextString() return null, and the !! turns that into a
    // NullPointerException.
    val rawValue = reader.nextString()!!
    return RetailPrivateDataAppIdentifier.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailPrivateDataAppIdentifier
  ) {
    writer.value(value.rawValue)
  }
}
