/*
 * Writes DraftOrderSaleAttributionInput as one required userId string entry within an object
 * opened by its caller. fromJson always throws IllegalStateException.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.DraftOrderSaleAttributionInput

object DraftOrderSaleAttributionInput_InputAdapter : Adapter<DraftOrderSaleAttributionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderSaleAttributionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DraftOrderSaleAttributionInput,
  ) {
    // The key must stay userId to match the input field name the server expects.
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
  }
}
