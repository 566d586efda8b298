/*
 * Writes a MerchandiseLineTargetInput as JSON object fields for a GraphQL request and refuses to
 * read one back. Each Optional field gets a name and a value only when it is Present, so Absent
 * fields are left out of the output entirely.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.MerchandiseLineInput
import com.garvatro.type.MerchandiseLineTargetInput

public object MerchandiseLineTargetInput_InputAdapter : Adapter<MerchandiseLineTargetInput> {
  /**
   * Reading an input type from a response is treated as an error, so this always throws
   * IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MerchandiseLineTargetInput { throw IllegalStateException("Input type used in output position") }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MerchandiseLineTargetInput
  ) {
    // Present(2) gives "atIndex": 2, Present(null) gives "atIndex": null, and Absent gives
    // nothing.
    if(value.atIndex is Optional.Present) {
      writer.name("atIndex")
      NullableIntAdapter.present().toJson(writer,
          customScalarAdapters, value.atIndex as Optional.Present<Int?>)
    }

    if(value.matching is Optional.Present) {
      writer.name("matching")
      // obj() wraps the nested fields in their own braces, and nullable() turns a Present null
      // into JSON null.
      MerchandiseLineInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.matching as Optional.Present<MerchandiseLineInput?>)
    }

    if(value.stableId is Optional.Present) {
      writer.name("stableId")
      NullableStringAdapter.present().toJson(writer,
          customScalarAdapters, value.stableId as Optional.Present<String?>)
    }
  }
}
