/*
 * Writes the receipt query's variables: the receipt id when the caller supplied one, then the
 * session token, which is always written.
 */
package com.garvatro.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.ReceiptQuery

object ReceiptQuery_VariablesAdapter : Adapter<ReceiptQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiptQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReceiptQuery,
  ) {
    // An Absent receipt id leaves the key out of the JSON entirely; present() unwraps a Present
    // value so that StringAdapter writes the plain string.
    if (value.receiptId is Optional.Present) {
      writer.name("receiptId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.receiptId)
    }
    writer.name("sessionToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)
  }
}
