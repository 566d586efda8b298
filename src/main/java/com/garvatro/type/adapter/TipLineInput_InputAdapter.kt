/*
 * Writes a TipLineInput as one required amount field, a nested money constraint object, into a
 * JSON object the caller has opened.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.TipLineInput

object TipLineInput_InputAdapter : Adapter<TipLineInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TipLineInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TipLineInput,
  ) {
    writer.name("amount")
    // obj() wraps MoneyConstraintInput_InputAdapter so the amount gets its own object scope.
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.amount)
  }
}
