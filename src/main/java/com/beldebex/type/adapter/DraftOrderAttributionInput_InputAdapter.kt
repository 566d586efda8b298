/*
 * Writes DraftOrderAttributionInput, whose only field, retail, is optional, so the object body may
 * be empty. fromJson always throws IllegalStateException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.DraftOrderAttributionInput

object DraftOrderAttributionInput_InputAdapter : Adapter<DraftOrderAttributionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderAttributionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DraftOrderAttributionInput,
  ) {
    // An absent retail is skipped. A Present(null) writes "retail": null, because nullable() emits
    // null before the inner object adapter runs.
    if (value.retail is Optional.Present) {
      writer.name("retail")
      // The adapters compose from the inside out: present() unwraps, nullable() handles null, and
      // obj() puts braces around the retail fields.
      DraftOrderRetailAttributionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.retail)
    }
  }
}
