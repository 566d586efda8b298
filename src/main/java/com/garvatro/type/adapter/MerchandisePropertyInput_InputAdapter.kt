/*
 * Writes a MerchandisePropertyInput as a required name and an optional nested value object, into a
 * caller-opened JSON object; reading one back throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.MerchandisePropertyInput

object MerchandisePropertyInput_InputAdapter : Adapter<MerchandisePropertyInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MerchandisePropertyInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MerchandisePropertyInput,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // Unlike the other Optional fields here, this chain has no nullable(). The value is unwrapped
    // by present() and then handed straight to obj(). An Absent value leaves only the name key in
    // the object.
    if (value.value is Optional.Present) {
      writer.name("value")
      MerchandisePropertyValueInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.value)
    }
  }
}
