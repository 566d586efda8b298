/*
 * Writes an IdealPaymentMethodParametersInput, whose only field is a required bank, into a JSON
 * object the caller opens; fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.IdealPaymentMethodParametersInput

object IdealPaymentMethodParametersInput_InputAdapter : Adapter<IdealPaymentMethodParametersInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdealPaymentMethodParametersInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IdealPaymentMethodParametersInput,
  ) {
    writer.name("bank")
    // The bank value is written by IdealBank_ResponseAdapter rather than by a built-in scalar
    // adapter, and no obj() is applied, so it is not wrapped in braces.
    IdealBank_ResponseAdapter.toJson(writer, customScalarAdapters, value.bank)
  }
}
