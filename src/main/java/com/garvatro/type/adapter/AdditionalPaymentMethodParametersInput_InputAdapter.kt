/*
 * Writes AdditionalPaymentMethodParametersInput into GraphQL variables JSON in one direction only.
 * toJson writes just the name and value pairs; the enclosing braces come from the obj() wrapper
 * that callers put around this adapter. The nested iDEAL parameters are handed on to their own
 * input adapter.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.AdditionalPaymentMethodParametersInput

object AdditionalPaymentMethodParametersInput_InputAdapter : Adapter<AdditionalPaymentMethodParametersInput> {
  /**
   * Input objects are only sent and never decoded from a response, so reading one always throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdditionalPaymentMethodParametersInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AdditionalPaymentMethodParametersInput,
  ) {
    writer.name("idealAdditionalParameters")
    // The field name must be written first, or the nested value has no key; obj() then opens and
    // closes the braces of the nested object.
    IdealPaymentMethodParametersInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.idealAdditionalParameters)
  }
}
