/*
 * Writes AlternativePaymentCurrencyInput as GraphQL variables JSON, emitting only its total field.
 * The money value is delegated to MoneyInput_InputAdapter through obj(), which supplies its
 * braces; callers likewise wrap this adapter to close the outer object.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.AlternativePaymentCurrencyInput

object AlternativePaymentCurrencyInput_InputAdapter : Adapter<AlternativePaymentCurrencyInput> {
  /**
   * Reading is not supported, because input types never appear in responses; this always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlternativePaymentCurrencyInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AlternativePaymentCurrencyInput,
  ) {
    writer.name("total")
    // Produces "total": followed by the nested money object written by MoneyInput_InputAdapter.
    MoneyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.total)
  }
}
