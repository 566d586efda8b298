/*
 * Writes a SaleAttributionsInput whose single attributions field is a required JSON array of
 * attribution objects, placed in an object the caller has opened.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.garvatro.type.SaleAttributionsInput

object SaleAttributionsInput_InputAdapter : Adapter<SaleAttributionsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaleAttributionsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaleAttributionsInput,
  ) {
    writer.name("attributions")
    // The wrappers apply from the inside out. A null element is written as null, a non-null
    // element becomes a nested object, and list() wraps them all in an array.
    SaleAttributionInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.attributions)
  }
}
