/*
 * Writes a TaxAllocationTargetInput as the members of an open JSON object, with one name and
 * nested object for each Present field, and throws if asked to read one.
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
import com.garvatro.type.TaxAllocationTargetInput

object TaxAllocationTargetInput_InputAdapter : Adapter<TaxAllocationTargetInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxAllocationTargetInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxAllocationTargetInput,
  ) {
    // Absent targets are skipped entirely, so the object can end up with either key, both or
    // neither; nothing here requires exactly one to be set.
    if (value.merchandiseLineTarget is Optional.Present ) {
      writer.name("merchandiseLineTarget")
      MerchandiseLineTargetInput_InputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.merchandiseLineTarget)
    }
    if (value.deliveryLineTarget is Optional.Present ) {
      writer.name("deliveryLineTarget")
      DeliveryLineTargetInput_InputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.deliveryLineTarget)
    }
  }
}
