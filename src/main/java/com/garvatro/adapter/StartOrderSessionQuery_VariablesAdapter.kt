/*
 * Writes the start order session query's orderInput variable as a nested JSON object through the
 * order session request input adapter; reading the variables back throws.
 */
package com.garvatro.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.StartOrderSessionQuery
import com.garvatro.type.adapter.OrderSessionRequestInput_InputAdapter

object StartOrderSessionQuery_VariablesAdapter : Adapter<StartOrderSessionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartOrderSessionQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StartOrderSessionQuery,
  ) {
    writer.name("orderInput")
    // obj() supplies the enclosing braces, so the input's fields sit inside orderInput rather than
    // beside it.
    OrderSessionRequestInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.orderInput)
  }
}
