/*
 * Serialises the reader input type for Apollo by writing its fields only. The surrounding object
 * braces come from the obj() wrapper wherever this adapter is used.
 */
package com.wellario.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.wellario.type.RetailPaymentPartnerReaderInput

object RetailPaymentPartnerReaderInput_InputAdapter : Adapter<RetailPaymentPartnerReaderInput> {
  /**
   * An input type is only ever written, so parsing one throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailPaymentPartnerReaderInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailPaymentPartnerReaderInput,
  ) {
    writer.name("locationId")
    // locationId goes out as a plain JSON string and is written every time, so the input always
    // carries it.
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
  }
}
