/*
 * Writes a CustomDeliveryStrategyInput as the fields of a GraphQL input object. The required title
 * and price are always written, and code, source and markup are written only when each is
 * Optional.Present. The adapter opens and closes no object itself, so callers wrap it, for example
 * with obj(). fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.CustomDeliveryStrategyInput

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CustomDeliveryStrategyInput_InputAdapter : Adapter<CustomDeliveryStrategyInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomDeliveryStrategyInput {
    // Input types are only ever sent, never decoded, so reading one throws IllegalStateException
    // through error().
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomDeliveryStrategyInput,
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("price")
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.price)

    // The name is written inside the check because a key with no value after it would leave the
    // JSON malformed, and Absent fields must leave the key out entirely.
    if (value.code is Optional.Present) {
      writer.name("code")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.code)
    }

    if (value.source is Optional.Present) {
      writer.name("source")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.source)
    }

    if (value.markup is Optional.Present) {
      writer.name("markup")
      // present() unwraps the Optional, and obj() puts the nested MoneyConstraintInput fields
      // inside their own braces.
      MoneyConstraintInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.markup)
    }
  }
}
