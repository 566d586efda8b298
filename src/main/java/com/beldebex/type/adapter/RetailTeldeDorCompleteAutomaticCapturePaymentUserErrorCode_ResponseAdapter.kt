/*
 * Converts RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode between its JSON string and
 * enum form. Reading resolves the next string token through safeValueOf, and writing emits
 * rawValue, so both directions use the same string representation.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode

public object
    RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode_ResponseAdapter :
    Adapter<RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode> {
  public override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode {
    // A null token cannot reach safeValueOf, because the !! assertion throws a
    // NullPointerException first.
    val rawValue = reader.nextString()!!
    return RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode
  ) {
    writer.value(value.rawValue)
  }
}
