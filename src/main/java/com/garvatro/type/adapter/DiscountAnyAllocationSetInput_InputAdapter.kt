/*
 * Writes a DiscountAnyAllocationSetInput, which carries only a required totalAmount, into a
 * caller-opened JSON object; reading one back always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.DiscountAnyAllocationSetInput

object DiscountAnyAllocationSetInput_InputAdapter : Adapter<DiscountAnyAllocationSetInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscountAnyAllocationSetInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscountAnyAllocationSetInput,
  ) {
    writer.name("totalAmount")
    // The amount becomes a nested object, as in {"totalAmount":{...}}, with
    // MoneyConstraintInput_InputAdapter writing its inner fields.
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.totalAmount)
  }
}
