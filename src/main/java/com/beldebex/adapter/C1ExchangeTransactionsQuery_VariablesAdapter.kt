/*
 * Serializes the variables of C1ExchangeTransactionsQuery by writing the query's id under the "id"
 * key. Reading variables back is not supported and always throws IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.C1ExchangeTransactionsQuery

object C1ExchangeTransactionsQuery_VariablesAdapter : Adapter<C1ExchangeTransactionsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): C1ExchangeTransactionsQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: C1ExchangeTransactionsQuery,
  ) {
    // The key must match the variable name declared in the operation. StringAdapter then writes id
    // as a plain JSON string.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
