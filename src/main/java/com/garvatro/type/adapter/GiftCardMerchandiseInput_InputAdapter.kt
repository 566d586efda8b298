/*
 * Writes a GiftCardMerchandiseInput as JSON for a GraphQL request and refuses to read one. No
 * field is required: variantId, customAttributes and giftCardCodes are each written only when
 * Optional.Present. An input with all three Absent therefore writes no keys.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.GiftCardMerchandiseInput

// Ignore warnings on deprecated members
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object GiftCardMerchandiseInput_InputAdapter : Adapter<GiftCardMerchandiseInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GiftCardMerchandiseInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GiftCardMerchandiseInput,
  ) {
    if (value.variantId is Optional.Present) {
      writer.name("variantId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.variantId)
    }
    if (value.customAttributes is Optional.Present) {
      writer.name("customAttributes")
      // Custom attributes are a nested object, so the adapter chain is obj() for the braces,
      // nullable() for an explicit null, and present() to unwrap the Optional.
      GiftCardMerchandiseCustomAttributesInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.customAttributes)
    }
    if (value.giftCardCodes is Optional.Present) {
      writer.name("giftCardCodes")
      // Each gift card code is a non-null string inside a list that may itself be null, so the
      // output is either an array such as ["A","B"] or null.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.giftCardCodes)
    }
  }
}
