/*
 * Writes a GiftCardMerchandiseCustomAttributesInput as a nested price object and a required title
 * string, into a caller-opened JSON object. Parsing is refused.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.GiftCardMerchandiseCustomAttributesInput

object GiftCardMerchandiseCustomAttributesInput_InputAdapter : Adapter<GiftCardMerchandiseCustomAttributesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiftCardMerchandiseCustomAttributesInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GiftCardMerchandiseCustomAttributesInput,
  ) {
    writer.name("price")
    // price goes through obj() because MoneyInput_InputAdapter emits bare fields. The result is
    // "price":{"amount":...,"currencyCode":...}, followed by "title".
    MoneyInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.price)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
