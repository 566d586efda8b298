/*
 * Writes a DiscountLineInput into a caller-opened JSON object as a nested discount object, a
 * required boolean and a nested allocationSet object. fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.DiscountLineInput

object DiscountLineInput_InputAdapter : Adapter<DiscountLineInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscountLineInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscountLineInput,
  ) {
    writer.name("discount")
    DiscountInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.discount)
    writer.name("required")
    // required is a non-null Boolean, so it is always sent as true or false.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
    writer.name("allocationSet")
    // DiscountAllocationSetInput_InputAdapter writes only fields, so obj() supplies the braces
    // around allocationSet.
    DiscountAllocationSetInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.allocationSet)
  }
}
