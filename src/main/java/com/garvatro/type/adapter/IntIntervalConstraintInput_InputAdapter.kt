/*
 * Writes an IntIntervalConstraintInput's two optional bounds into a caller-opened JSON object.
 * Each bound is emitted only when Present, so either or both may be missing, and fromJson always
 * throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.IntIntervalConstraintInput

object IntIntervalConstraintInput_InputAdapter : Adapter<IntIntervalConstraintInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IntIntervalConstraintInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IntIntervalConstraintInput,
  ) {
    // The bounds are checked independently. With lowerBound Present(1) and upperBound Absent, the
    // result is {"lowerBound":1}. With both Absent it is {}. Present(null) on either writes that
    // key with a JSON null.
    if (value.lowerBound is Optional.Present) {
      writer.name("lowerBound")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.lowerBound)
    }
    if (value.upperBound is Optional.Present) {
      writer.name("upperBound")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.upperBound)
    }
  }
}
