/*
 * Serializes a DraftOrderAttributionsInput as the fields of a JSON object for a GraphQL variable,
 * and throws on any attempt to read one. sourceName is always written, while userId and locationId
 * are written only when Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.DraftOrderAttributionsInput

public object DraftOrderAttributionsInput_InputAdapter : Adapter<DraftOrderAttributionsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DraftOrderAttributionsInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DraftOrderAttributionsInput,
  ) {
    // For example, userId Absent, sourceName "pos" and locationId Present(null) produce
    // "sourceName": "pos", "locationId": null, and userId does not appear at all.
    if (value.userId is Optional.Present) {
      writer.name("userId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.userId)
    }
    writer.name("sourceName")
    // StringAdapter takes a non-null String, so sourceName cannot be sent as null.
    StringAdapter.toJson(writer, customScalarAdapters, value.sourceName)
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.locationId)
    }
  }
}
