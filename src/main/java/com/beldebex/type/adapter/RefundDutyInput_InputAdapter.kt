/*
 * Writes RefundDutyInput with dutyId on every call and refundType only when the caller supplied
 * it. refundType is an enum written through RefundDutyRefundType_ResponseAdapter. fromJson always
 * throws IllegalStateException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.beldebex.type.RefundDutyInput

object RefundDutyInput_InputAdapter : Adapter<RefundDutyInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefundDutyInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RefundDutyInput,
  ) {
    writer.name("dutyId")
    StringAdapter.toJson(writer, customScalarAdapters, value.dutyId)
    // An Optional.Absent refundType drops the key, so the field is not sent at all.
    if (value.refundType is Optional.Present) {
      writer.name("refundType")
      // present() unwraps the value. No nullable() is applied, so the wrapped enum must be
      // non-null.
      RefundDutyRefundType_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.refundType)
    }
  }
}
