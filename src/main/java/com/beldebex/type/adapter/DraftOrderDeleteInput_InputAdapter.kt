/*
 * Writes a DraftOrderDeleteInput as a single "id" string entry inside the object its caller
 * opened. Reading is unsupported, so fromJson always throws IllegalStateException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.DraftOrderDeleteInput

object DraftOrderDeleteInput_InputAdapter : Adapter<DraftOrderDeleteInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderDeleteInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DraftOrderDeleteInput,
  ) {
    // id is required, and its Kotlin type rules out null, so the entry is present on every call.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
