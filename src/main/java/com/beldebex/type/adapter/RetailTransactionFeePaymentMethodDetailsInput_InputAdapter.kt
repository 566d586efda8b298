/*
 * Serializes the fee payment-method details input as JSON name/value pairs, writing each field
 * only when it is Optional.Present; reading throws, since this input type is only sent.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.beldebex.type.RetailTransactionFeePaymentMethodDetailsInput

object RetailTransactionFeePaymentMethodDetailsInput_InputAdapter :
    Adapter<RetailTransactionFeePaymentMethodDetailsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailTransactionFeePaymentMethodDetailsInput {
    // Input objects only flow outward, so parsing one always fails here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: RetailTransactionFeePaymentMethodDetailsInput) {
    // Absent fields emit no key; a Present name is written as the enum's rawValue string.
    if (value.name is Optional.Present) {
      writer.name("name")
      RetailTransactionFeePaymentMethodDetailsInputPaymentMethod_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    // nullable() lets Present(null) write an explicit JSON null for cardCountry, which name
    // cannot.
    if (value.cardCountry is Optional.Present) {
      writer.name("cardCountry")
      CountryCode_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.cardCountry)
    }
  }
}
