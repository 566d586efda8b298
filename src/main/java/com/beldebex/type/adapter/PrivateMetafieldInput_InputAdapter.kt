/*
 * Serializes a PrivateMetafieldInput into a JSON object the caller has already begun, and reading
 * throws. owner is written first, and only when it is Present. namespace, key and the nested
 * valueInput are then always written, in that order, with valueInput as its own JSON object.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.PrivateMetafieldInput

/**
 * Adapter for [com.beldebex.type.PrivateMetafieldInput]
 */
public object PrivateMetafieldInput_InputAdapter : Adapter<PrivateMetafieldInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PrivateMetafieldInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PrivateMetafieldInput,
  ) {
    // owner uses the non-null StringAdapter under present(), so only a Present string is written.
    // Absent leaves the key out.
    if (value.owner is Optional.Present) {
      writer.name("owner")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.owner)
    }

    writer.name("namespace")
    StringAdapter.toJson(writer, customScalarAdapters, value.namespace)

    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("valueInput")
    // obj() wraps the nested adapter so its output is enclosed in its own JSON object under the
    // valueInput key.
    PrivateMetafieldValueInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.valueInput)
  }
}
