/*
 * Converts RefundToGiftCardDataRefundToGiftCardContext between its JSON string and the enum type.
 * fromJson reads one string token and resolves it with safeValueOf, and toJson writes the value's
 * rawValue back as a single JSON string.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.RefundToGiftCardDataRefundToGiftCardContext

public object RefundToGiftCardDataRefundToGiftCardContext_ResponseAdapter :
    Adapter<RefundToGiftCardDataRefundToGiftCardContext> {
  public override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RefundToGiftCardDataRefundToGiftCardContext {
    // nextString() returns null for a JSON null, and the !! then throws a NullPointerException
    // instead of passing null on.
    val rawValue = reader.nextString()!!
    return RefundToGiftCardDataRefundToGiftCardContext.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RefundToGiftCardDataRefundToGiftCardContext
  ) {
    writer.value(value.rawValue)
  }
}
