/*
 * Writes a MoneyIntervalConstraintInput as JSON object fields for a GraphQL request, and reading
 * one back always throws. Each bound is an Optional MoneyInput written as a nested object only
 * when Present. If one bound is Absent, only the other is written, and the bounds go out as given
 * with no comparison between them.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.MoneyInput
import com.garvatro.type.MoneyIntervalConstraintInput

public object MoneyIntervalConstraintInput_InputAdapter : Adapter<MoneyIntervalConstraintInput> {
  /**
   * Throws IllegalStateException because parsing an input type from a response is treated as an
   * error.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MoneyIntervalConstraintInput { throw
      IllegalStateException("Input type used in output position") }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MoneyIntervalConstraintInput
  ) {
    if(value.lowerBound is Optional.Present) {
      writer.name("lowerBound")
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.lowerBound as Optional.Present<MoneyInput?>)
    }

    if(value.upperBound is Optional.Present) {
      writer.name("upperBound")
      // Both bounds use the same nested adapter chain, so they produce the same JSON shape.
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.upperBound as Optional.Present<MoneyInput?>)
    }
  }
}
