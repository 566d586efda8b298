package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode

public object DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode_ResponseAdapter :
    Adapter<DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode> {
  /**
   * The string is read with nextString and force-unwrapped, so a JSON null throws instead of
   * producing an enum value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode =
      DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode.safeValueOf(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
