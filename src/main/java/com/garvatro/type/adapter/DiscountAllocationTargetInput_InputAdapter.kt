/*
 * Serializes a DiscountAllocationTargetInput into the fields of a JSON object for a GraphQL
 * variable; trying to read one back throws. Each of its three fields is Optional and is emitted
 * only when Present, so an Absent field is missing from the output rather than sent as null.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.DiscountAllocationTargetInput

public object DiscountAllocationTargetInput_InputAdapter :
    Adapter<DiscountAllocationTargetInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscountAllocationTargetInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiscountAllocationTargetInput,
  ) {
    // obj() writes the nested target between its own braces, while nullable() lets Present(null)
    // come out as JSON null instead of reaching the inner adapter.
    if (value.merchandiseLineTarget is Optional.Present) {
      writer.name("merchandiseLineTarget")
      MerchandiseLineTargetInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.merchandiseLineTarget)
    }
    if (value.deliveryLineTarget is Optional.Present) {
      writer.name("deliveryLineTarget")
      DeliveryLineTargetInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.deliveryLineTarget)
    }
    // For example, Present(3) writes "targetedQuantity": 3, and Present(null) writes
    // "targetedQuantity": null.
    if (value.targetedQuantity is Optional.Present) {
      writer.name("targetedQuantity")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.targetedQuantity)
    }
  }
}
