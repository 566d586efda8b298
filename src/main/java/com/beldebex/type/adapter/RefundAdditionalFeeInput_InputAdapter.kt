/*
 * Writes RefundAdditionalFeeInput as a single additionalFeeId string entry inside the object its
 * caller opened. Input types are never read, so fromJson always throws IllegalStateException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.RefundAdditionalFeeInput

object RefundAdditionalFeeInput_InputAdapter : Adapter<RefundAdditionalFeeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefundAdditionalFeeInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RefundAdditionalFeeInput,
  ) {
    // The key is written on every call because additionalFeeId is a required String.
    writer.name("additionalFeeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.additionalFeeId)
  }
}
