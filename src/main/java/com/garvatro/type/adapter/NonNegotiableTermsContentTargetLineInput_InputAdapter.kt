/*
 * Writes a NonNegotiableTermsContentTargetLineInput as name/value pairs into a JSON object the
 * caller has already opened, usually through obj(). The object is never read back.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.NonNegotiableTermsContentTargetLineInput

object NonNegotiableTermsContentTargetLineInput_InputAdapter : Adapter<NonNegotiableTermsContentTargetLineInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NonNegotiableTermsContentTargetLineInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NonNegotiableTermsContentTargetLineInput,
  ) {
    writer.name("allLines")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allLines)
    // An Absent index writes no key at all, which differs from a present null. present() unwraps
    // the Optional so IntAdapter sees the bare Int; for example, Present(3) gives "index": 3.
    if (value.index is Optional.Present) {
      writer.name("index")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.index)
    }
  }
}
