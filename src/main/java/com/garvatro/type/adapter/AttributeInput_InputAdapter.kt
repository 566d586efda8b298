/*
 * Writes AttributeInput as two string fields in GraphQL variables JSON and never reads it back.
 * The braces around the pair come from an obj() wrapper at the call site, so this adapter emits
 * only keys and values.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.AttributeInput

object AttributeInput_InputAdapter : Adapter<AttributeInput> {
  /**
   * Always throws, since an input object is never parsed from a server response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AttributeInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AttributeInput,
  ) {
    writer.name("key")
    // Order of name then value calls matters: AttributeInput("size", "L") produces
    // "key":"size","value":"L".
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
