/*
 * Writes a RefundLineItemInput's fields into an already opened JSON object. The refund adapter
 * reaches it through obj().list(). lineItemId and quantity are always written, while restockType,
 * locationId and removal appear only when Present.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.beldebex.type.RefundLineItemInput

public object RefundLineItemInput_InputAdapter : Adapter<RefundLineItemInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RefundLineItemInput {
    // Line item inputs are write-only, so parsing one throws at once.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RefundLineItemInput
  ) {
    writer.name("lineItemId")
    StringAdapter.toJson(writer, customScalarAdapters, value.lineItemId)
    writer.name("quantity")
    // quantity goes out as a plain JSON number through IntAdapter. There is no range check here,
    // so zero or negative counts pass through unchanged.
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    if (value.restockType is Optional.Present) {
      writer.name("restockType")
      // Once present() has unwrapped the value, the enum adapter writes the restock type as its
      // raw string.
      RefundLineItemRestockType_ResponseAdapter.present().toJson(writer,
          customScalarAdapters, value.restockType)
    }
    if (value.locationId is Optional.Present) {
      writer.name("locationId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.locationId)
    }
    if (value.removal is Optional.Present) {
      writer.name("removal")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.removal)
    }
  }
}
