/*
 * Writes MerchandiseLineTargetCollectionInput as a JSON object body with two optional keys, any
 * and lines, and throws on reading. A key is not written when its field is Optional.Absent, so an
 * input with both fields absent produces no keys at all.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.MerchandiseLineTargetCollectionInput

// Input Adapter for the MerchandiseLineTargetCollectionInput input.
public object MerchandiseLineTargetCollectionInput_InputAdapter :
    Adapter<MerchandiseLineTargetCollectionInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MerchandiseLineTargetCollectionInput {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MerchandiseLineTargetCollectionInput,
  ) {
    // Check if optional field was provided and should be included
    if (value.any is Optional.Present) {
      writer.name("any")
      // BooleanAdapter is not wrapped in nullable, so a present any must hold true or false, never
      // null.
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.any as Optional.Present)
    }

    // Check if optional field was provided and should be included
    if (value.lines is Optional.Present) {
      writer.name("lines")
      // lines takes a non-null list. Each element is written as a nested object by
      // MerchandiseLineTargetInput_InputAdapter, and an empty list is written as [].
      MerchandiseLineTargetInput_InputAdapter.obj().list().present().toJson(writer,
          customScalarAdapters, value.lines as Optional.Present)
    }
  }
}
