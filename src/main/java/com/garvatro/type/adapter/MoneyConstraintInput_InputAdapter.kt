/*
 * Writes a MoneyConstraintInput as JSON object fields for a GraphQL request, and reading one back
 * always throws. It can carry an exact value, an interval written by
 * MoneyIntervalConstraintInput_InputAdapter, and an any flag. Each is Optional and written only
 * when Present, and this adapter does not stop several of them from being set at once.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.MoneyConstraintInput
import com.garvatro.type.MoneyInput
import com.garvatro.type.MoneyIntervalConstraintInput

public object MoneyConstraintInput_InputAdapter : Adapter<MoneyConstraintInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MoneyConstraintInput { throw IllegalStateException("Input type used in output position") }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MoneyConstraintInput
  ) {
    if(value.value is Optional.Present) {
      writer.name("value")
      // MoneyInput_InputAdapter writes the nested fields, obj() supplies the enclosing braces, and
      // nullable() maps a Present null to JSON null.
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.value as Optional.Present<MoneyInput?>)
    }

    if(value.interval is Optional.Present) {
      writer.name("interval")
      MoneyIntervalConstraintInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.interval as Optional.Present<MoneyIntervalConstraintInput?>)
    }

    if(value.any is Optional.Present) {
      writer.name("any")
      // Present(true) writes "any": true, and Absent writes no key.
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, value.any as Optional.Present<Boolean?>)
    }
  }
}
