/*
 * Writes a RetailAttributionsInput's fields into a JSON object that the caller has already opened.
 * deviceId, userId and locationId are always written as non-null strings. draftOrderId follows
 * only when the caller supplied it. Parsing is rejected.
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
import com.garvatro.type.RetailAttributionsInput

public object RetailAttributionsInput_InputAdapter : Adapter<RetailAttributionsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailAttributionsInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailAttributionsInput,
  ) {
    // These three keys are written unconditionally, and StringAdapter takes a non-null String.
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)

    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)

    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)

    // present() unwraps the Present value, and without nullable() the wrapped id must be non-null.
    // Absent omits the key.
    if (value.draftOrderId is Optional.Present) {
      writer.name("draftOrderId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.draftOrderId)
    }
  }
}
