/*
 * Serializes the variables of a StartExchangeSessionQuery as named JSON values; it only writes,
 * and fromJson always throws IllegalStateException. token is always written, while receiptId and
 * checkoutSessionIdentifier are written only when they are Optional.Present.
 */
package com.garvatro.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.StartExchangeSessionQuery

// Variable adapters used by StartExchangeSessionQuery
object StartExchangeSessionQuery_VariablesAdapter : Adapter<StartExchangeSessionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StartExchangeSessionQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StartExchangeSessionQuery
  ) {
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.token)
    // An Optional.Present that holds null is written as an explicit JSON null; an Optional.Absent
    // leaves the key out entirely.
    if (value.receiptId is Optional.Present) {
      writer.name("receiptId")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.receiptId) 
    }

    if (value.checkoutSessionIdentifier is Optional.Present) {
      writer.name("checkoutSessionIdentifier")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.checkoutSessionIdentifier) 
    }

  }
}
