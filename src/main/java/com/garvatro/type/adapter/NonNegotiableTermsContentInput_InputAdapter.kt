/*
 * Writes a NonNegotiableTermsContentInput's fields into an already-open JSON object and refuses to
 * read one back. signature and targetTerms are always written; targetLine and attributes only when
 * their Optional is Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.NonNegotiableTermsContentInput

object NonNegotiableTermsContentInput_InputAdapter : Adapter<NonNegotiableTermsContentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NonNegotiableTermsContentInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NonNegotiableTermsContentInput,
  ) {
    writer.name("signature")
    // StringAdapter has no null layer, so signature is expected to be a non-null string.
    StringAdapter.toJson(writer, customScalarAdapters, value.signature)

    writer.name("targetTerms")
    // targetTerms is written directly by the TargetTerm response adapter, with no Optional or null
    // layer around it.
    TargetTerm_ResponseAdapter.toJson(writer, customScalarAdapters, value.targetTerms)

    if (value.targetLine is Optional.Present) {
      writer.name("targetLine")
      // There is no nullable() layer here, so the value inside Present goes straight to the object
      // adapter.
      NonNegotiableTermsContentTargetLineInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.targetLine)
    }

    if (value.attributes is Optional.Present) {
      writer.name("attributes")
      // Each attribute is written as a string inside a JSON array, e.g. Present(listOf("a", "b"))
      // gives "attributes":["a","b"].
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.attributes)
    }
  }
}
