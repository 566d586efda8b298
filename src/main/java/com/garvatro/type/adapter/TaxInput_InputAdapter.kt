/*
 * Writes a TaxInput for a GraphQL variable by emitting taxCode and taxMatcher only when each is
 * Present, and refuses to read one. Each nested value goes to its own input adapter, wrapped in
 * obj(false) and nullable(), so Present(null) becomes a JSON null.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TaxInput

object TaxInput_InputAdapter : Adapter<TaxInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxInput,
  ) {
    // An Absent field leaves no key at all, which is not the same as sending null.
    if (value.taxCode is Optional.Present ) {
      writer.name("taxCode")
      TaxCodeInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.taxCode)
    }
    if (value.taxMatcher is Optional.Present ) {
      writer.name("taxMatcher")
      TaxMatcherInput_InputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, value.taxMatcher)
    }
  }
}
