/*
 * Writes a DisclosureDetailInput as three required string fields, id, type and evidence, into a
 * JSON object the caller opens and closes; parsing it is refused.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.DisclosureDetailInput

object DisclosureDetailInput_InputAdapter : Adapter<DisclosureDetailInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisclosureDetailInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DisclosureDetailInput,
  ) {
    // Each name() call must be followed by exactly one value write. The three keys therefore
    // always appear, in the order id, type, evidence, with none skipped.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("evidence")
    StringAdapter.toJson(writer, customScalarAdapters, value.evidence)
  }
}
