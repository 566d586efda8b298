/*
 * Converts the PaymentBrand enum to and from JSON: reading takes the next string and maps it with
 * PaymentBrand.safeValueOf, and writing emits the value's rawValue string.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.PaymentBrand

object PaymentBrand_ResponseAdapter : Adapter<PaymentBrand> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentBrand {
    // The !! turns a JSON null into a NullPointerException.
    val rawValue = reader.nextString()!!
    return PaymentBrand.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentBrand,
  ) {
    writer.value(value.rawValue)
  }
}
