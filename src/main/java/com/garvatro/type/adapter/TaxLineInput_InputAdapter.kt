/*
 * Writes a TaxLineInput as two required nested objects, tax followed by allocationSet, into a JSON
 * object the caller has already opened.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.TaxLineInput

object TaxLineInput_InputAdapter : Adapter<TaxLineInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxLineInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TaxLineInput,
  ) {
    writer.name("tax")
    // Each field goes through obj(), which opens a nested object, lets the named input adapter
    // write its fields, and closes it again.
    TaxInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.tax)
    writer.name("allocationSet")
    TaxAllocationSetInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.allocationSet)
  }
}
