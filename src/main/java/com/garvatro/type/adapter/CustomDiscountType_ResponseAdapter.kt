/*
 * Converts the CustomDiscountType enum to and from JSON for Apollo. It reads a string and maps it
 * through CustomDiscountType.safeValueOf, and it writes rawValue back out.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.CustomDiscountType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CustomDiscountType_ResponseAdapter : Adapter<CustomDiscountType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomDiscountType {
    // The !! throws if the JSON value is null, because this adapter is only used for a non-null
    // enum.
    return CustomDiscountType.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomDiscountType,
  ) {
    writer.value(value.rawValue)
  }
}
