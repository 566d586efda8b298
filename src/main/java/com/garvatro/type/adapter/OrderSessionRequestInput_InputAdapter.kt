/*
 * Writes an OrderSessionRequestInput into an already-open JSON object, and fromJson refuses to
 * parse one. token is always written; orderId, orderIdentity and fromMerchant are written only
 * when Present, so the smallest output is a single token key.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.OrderSessionRequestInput

object OrderSessionRequestInput_InputAdapter : Adapter<OrderSessionRequestInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSessionRequestInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderSessionRequestInput,
  ) {
    writer.name("token")
    // token is required and uses the non-null StringAdapter, so it is expected not to be null.
    StringAdapter.toJson(writer, customScalarAdapters, value.token)

    if (value.orderId is Optional.Present) {
      writer.name("orderId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderId)
    }

    if (value.orderIdentity is Optional.Present) {
      writer.name("orderIdentity")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderIdentity)
    }

    if (value.fromMerchant is Optional.Present) {
      writer.name("fromMerchant")
      // fromMerchant is a boolean: Present(false) writes false and Present(null) writes null, and
      // both differ from Absent, which leaves the key out.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.fromMerchant)
    }
  }
}
