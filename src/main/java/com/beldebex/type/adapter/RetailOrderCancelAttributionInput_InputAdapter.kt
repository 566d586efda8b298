/*
 * Writes a RetailOrderCancelAttributionInput into request JSON as two string fields:
 * pointOfSaleDeviceId, then staffMemberId.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.RetailOrderCancelAttributionInput

object RetailOrderCancelAttributionInput_InputAdapter : Adapter<RetailOrderCancelAttributionInput> {
  /**
   * Input objects are only ever sent and never parsed, so any attempt to read one from a response
   * fails at once with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailOrderCancelAttributionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailOrderCancelAttributionInput,
  ) {
    // Both fields are always written, and the writer must already be inside an open object for
    // name() to work.
    writer.name("pointOfSaleDeviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pointOfSaleDeviceId)
    writer.name("staffMemberId")
    StringAdapter.toJson(writer, customScalarAdapters, value.staffMemberId)
  }
}
