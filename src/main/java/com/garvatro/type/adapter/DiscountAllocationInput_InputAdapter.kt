/*
 * Writes a DiscountAllocationInput as two required nested objects, amount and target, into a JSON
 * object the caller opens and closes. fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.DiscountAllocationInput

object DiscountAllocationInput_InputAdapter : Adapter<DiscountAllocationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscountAllocationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscountAllocationInput,
  ) {
    writer.name("amount")
    // Both fields go through obj() because the inner adapters emit bare fields. Without obj(),
    // their pairs would land directly in this object and produce invalid nesting.
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.amount)
    writer.name("target")
    DiscountAllocationTargetInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.target)
  }
}
