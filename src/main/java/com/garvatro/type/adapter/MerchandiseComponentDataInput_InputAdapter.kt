/*
 * Writes a MerchandiseComponentDataInput as a required productVariantId string and a required
 * integer quantity, into a JSON object the caller opens. fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.MerchandiseComponentDataInput

object MerchandiseComponentDataInput_InputAdapter : Adapter<MerchandiseComponentDataInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MerchandiseComponentDataInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MerchandiseComponentDataInput,
  ) {
    writer.name("productVariantId")
    StringAdapter.toJson(writer, customScalarAdapters, value.productVariantId)
    writer.name("quantity")
    // IntAdapter takes a non-null Int, so quantity is always written as a JSON number, for example
    // {"productVariantId":"...","quantity":2}.
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
  }
}
