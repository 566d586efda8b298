/*
 * Maps RefundDutyRefundType to and from its raw JSON string. Reading takes the next string token
 * and passes it to safeValueOf, and writing emits the value's rawValue.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.RefundDutyRefundType

public object RefundDutyRefundType_ResponseAdapter : Adapter<RefundDutyRefundType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
      : RefundDutyRefundType {
    // A JSON null fails at the !! assertion with a NullPointerException, before safeValueOf is
    // reached.
    val rawValue = reader.nextString()!!
    return RefundDutyRefundType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RefundDutyRefundType
  ) {
    writer.value(value.rawValue)
  }
}
