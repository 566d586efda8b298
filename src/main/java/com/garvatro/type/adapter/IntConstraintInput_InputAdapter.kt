/*
 * Serializes an IntConstraintInput for a GraphQL request and refuses deserialization. All three
 * fields, value, interval and any, are optional, and each is written only when Present. A caller
 * can therefore send any combination; for example, Present(5) for value alone writes the single
 * key "value": 5.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.IntConstraintInput

// Ignore warnings on deprecated members
@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal object IntConstraintInput_InputAdapter : Adapter<IntConstraintInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IntConstraintInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IntConstraintInput,
  ) {
    if (value.value is Optional.Present) {
      writer.name("value")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.value)
    }
    if (value.interval is Optional.Present) {
      writer.name("interval")
      // The interval is a nested object written by the interval constraint adapter, and
      // Present(null) writes null in its place.
      IntIntervalConstraintInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.interval)
    }
    // A Present(null) any flag writes "any": null, while Absent leaves the key out.
    if (value.any is Optional.Present) {
      writer.name("any")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.any)
    }
  }
}
