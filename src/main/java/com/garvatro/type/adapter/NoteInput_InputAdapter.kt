/*
 * Writes a NoteInput's two optional fields into an already-open JSON object. Either can be left
 * out, so a note with both fields Absent adds no keys at all. Reading a NoteInput from JSON is
 * refused by fromJson.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.NoteInput

object NoteInput_InputAdapter : Adapter<NoteInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NoteInput,
  ) {
    if (value.message is Optional.Present) {
      writer.name("message")
      // message uses the non-null StringAdapter, so a Present value is expected to carry a string
      // rather than null.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.message)
    }

    if (value.customAttributes is Optional.Present) {
      writer.name("customAttributes")
      // Each attribute goes through its own object adapter, and the results are wrapped together
      // in a JSON array.
      NoteAttributeInput_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.customAttributes)
    }
  }
}
