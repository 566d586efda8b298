/*
 * Writes a MerchandisePropertyValueInput as JSON object fields for a GraphQL request, and reading
 * one back always throws. The fields integer, float, string, boolean and json are each Optional.
 * They are written in that fixed order, each only when Present, so any number of them from none to
 * all five may appear.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.MerchandisePropertyValueInput

public object MerchandisePropertyValueInput_InputAdapter : Adapter<MerchandisePropertyValueInput> {
  /**
   * As with every input adapter in this document, parsing from a response is an error and throws
   * IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MerchandisePropertyValueInput { throw
      IllegalStateException("Input type used in output position") }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MerchandisePropertyValueInput
  ) {
    // integer is written through NullableAnyAdapter rather than an Int adapter, so its value is
    // written according to its runtime type, as json is below.
    if(value.integer is Optional.Present) {
      writer.name("integer")
      NullableAnyAdapter.present().toJson(writer,
          customScalarAdapters, value.integer as Optional.Present<Any?>)
    }

    if(value.float is Optional.Present) {
      writer.name("float")
      // Present(1.5) writes "float": 1.5, and a Present null writes "float": null.
      NullableDoubleAdapter.present().toJson(writer,
          customScalarAdapters, value.float as Optional.Present<Double?>)
    }

    if(value.string is Optional.Present) {
      writer.name("string")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.string as Optional.Present<String?>)
    }

    if(value.boolean is Optional.Present) {
      writer.name("boolean")
      NullableBooleanAdapter.present().toJson(writer,
          customScalarAdapters, value.boolean as Optional.Present<Boolean?>)
    }

    if(value.json is Optional.Present) {
      writer.name("json")
      NullableAnyAdapter.present().toJson(writer,
          customScalarAdapters, value.json as Optional.Present<Any?>)
    }
  }
}
