/*
 * Writes an ExpandLineChangeInput as type and lineStableId strings followed by an array of
 * merchandise components, into a JSON object the caller opens. All three fields are required, and
 * fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.garvatro.type.ExpandLineChangeInput

object ExpandLineChangeInput_InputAdapter : Adapter<ExpandLineChangeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpandLineChangeInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExpandLineChangeInput,
  ) {
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("lineStableId")
    StringAdapter.toJson(writer, customScalarAdapters, value.lineStableId)
    writer.name("merchandiseComponents")
    // list() emits a JSON array, and obj() wraps each MerchandiseComponentDataInput in braces. Two
    // components give [{...},{...}], and an empty list still writes [].
    MerchandiseComponentDataInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.merchandiseComponents)
  }
}
