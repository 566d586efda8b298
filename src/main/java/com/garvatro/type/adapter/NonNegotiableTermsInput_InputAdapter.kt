/*
 * Writes a NonNegotiableTermsInput into an already opened JSON object: signature as a string, then
 * contents as an array whose elements are handed to NonNegotiableTermsContentInput_InputAdapter.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.garvatro.type.NonNegotiableTermsInput

object NonNegotiableTermsInput_InputAdapter : Adapter<NonNegotiableTermsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NonNegotiableTermsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NonNegotiableTermsInput,
  ) {
    writer.name("signature")
    StringAdapter.toJson(writer, customScalarAdapters, value.signature)
    writer.name("contents")
    // obj() opens and closes a nested object around each element, and list() wraps them all in a
    // JSON array, so an empty list yields "contents": [] and is still sent.
    NonNegotiableTermsContentInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.contents)
  }
}
