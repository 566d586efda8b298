/*
 * Writes a MergeLineChangeInput as JSON object fields for a GraphQL request, and reading one back
 * always throws. Four fields are required and are written every time, in a fixed order. title is
 * Optional and appears only when Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.MergeLineChangeInput

public object MergeLineChangeInput_InputAdapter : Adapter<MergeLineChangeInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MergeLineChangeInput { throw IllegalStateException("Input type used in output position") }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MergeLineChangeInput
  ) {
    // The non-null StringAdapter and IntAdapter below take plain values, so these required fields
    // are never skipped and never written through a nullable adapter.
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("mergedLineItems")
    // list() writes mergedLineItems as a JSON array, with each element in its own object braces,
    // and an empty list writes [].
    MergedLineItemInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.mergedLineItems)

    writer.name("parentVariantId")
    StringAdapter.toJson(writer, customScalarAdapters, value.parentVariantId)

    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)

    if(value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.title as Optional.Present<String?>)
    }
  }
}
