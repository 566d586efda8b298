/*
 * Writes a MetafieldInput as the name-value pairs of a JSON object, emitting each of its six
 * fields only when its Optional is Present. Unlike the address adapter, every field goes through
 * the non-null StringAdapter rather than a nullable one. Parsing is rejected.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.beldebex.type.MetafieldInput

public object MetafieldInput_InputAdapter : Adapter<MetafieldInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MetafieldInput {
    // Always throws, since metafield input is only serialized.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MetafieldInput
  ) {
    // Absent fields are left out of the JSON entirely; a Present field is written as a plain JSON
    // string through StringAdapter wrapped by present().
    if (value.description is Optional.Present) {
      writer.name("description")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.description)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.id)
    }
    if (value.namespace is Optional.Present) {
      writer.name("namespace")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.namespace)
    }
    if (value.key is Optional.Present) {
      writer.name("key")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.key)
    }
    // The value is always sent as a string whatever the metafield's type; type is a separate key
    // written right after it.
    if (value.value is Optional.Present) {
      writer.name("value")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.value)
    }
    if (value.type is Optional.Present) {
      writer.name("type")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.type)
    }
  }
}
