package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.DraftOrderAppliedDiscountType

public object DraftOrderAppliedDiscountType_ResponseAdapter :
    Adapter<DraftOrderAppliedDiscountType> {
  /**
   * Fails with a NullPointerException when the JSON value is null, before safeValueOf is reached.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DraftOrderAppliedDiscountType = DraftOrderAppliedDiscountType.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DraftOrderAppliedDiscountType,
  ) {
    writer.value(value.rawValue)
  }
}
