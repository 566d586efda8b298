/*
 * Reads and writes RetailDraftOrderUserErrorCode as a bare JSON string. The incoming text is
 * resolved through safeValueOf, and the outgoing text is the value's rawValue.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.RetailDraftOrderUserErrorCode

public object RetailDraftOrderUserErrorCode_ResponseAdapter : Adapter<RetailDraftOrderUserErrorCode>
    {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailDraftOrderUserErrorCode {
    // The !! assertion means a null error code in the response throws a NullPointerException here.
    val rawValue = reader.nextString()!!
    return RetailDraftOrderUserErrorCode.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailDraftOrderUserErrorCode
  ) {
    writer.value(value.rawValue)
  }
}
