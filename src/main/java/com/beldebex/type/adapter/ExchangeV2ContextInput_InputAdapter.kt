/*
 * Writes ExchangeV2ContextInput as a single stagedExchangeId string entry into an object its
 * caller opened. Reading is unsupported, and fromJson throws IllegalStateException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2ContextInput

object ExchangeV2ContextInput_InputAdapter : Adapter<ExchangeV2ContextInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExchangeV2ContextInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExchangeV2ContextInput,
  ) {
    // The id is required, so the entry is written on every call without an Optional check.
    writer.name("stagedExchangeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.stagedExchangeId)
  }
}
