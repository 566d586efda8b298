/*
 * Maps the PaymentErrorCode enum to and from JSON: the incoming string goes through
 * PaymentErrorCode.safeValueOf, and the outgoing value is the enum's rawValue string.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.PaymentErrorCode

object PaymentErrorCode_ResponseAdapter : Adapter<PaymentErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentErrorCode {
    // A JSON null here fails at the !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return PaymentErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
