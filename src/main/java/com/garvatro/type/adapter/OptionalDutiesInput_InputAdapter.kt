/*
 * Writes an OptionalDutiesInput, which holds only the required buyerRefusesDuties flag, into a
 * JSON object the caller has opened.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.OptionalDutiesInput

object OptionalDutiesInput_InputAdapter : Adapter<OptionalDutiesInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalDutiesInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OptionalDutiesInput,
  ) {
    writer.name("buyerRefusesDuties")
    // BooleanAdapter takes a non-null Boolean, so true and false are both always written; there is
    // no omitted case.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.buyerRefusesDuties)
  }
}
