/*
 * Serializes the only variable of ExchangeBeginV2E2EMutation, input, as a nested object written by
 * ExchangeV2BeginInput_InputAdapter. The operation's variables are never parsed, so fromJson
 * always throws IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.beldebex.ExchangeBeginV2E2EMutation
import com.beldebex.type.adapter.ExchangeV2BeginInput_InputAdapter

object ExchangeBeginV2E2EMutation_VariablesAdapter : Adapter<ExchangeBeginV2E2EMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExchangeBeginV2E2EMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExchangeBeginV2E2EMutation,
  ) {
    writer.name("input")
    // obj() provides the braces around the nested fields, and the inner adapter writes only names
    // and values.
    ExchangeV2BeginInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
