/*
 * Writes a TransformerFingerprintInput as GraphQL variable JSON, field by field, and hands the two
 * line-change lists to their own input adapters; reading this type from JSON is not supported.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TransformerFingerprintInput

object TransformerFingerprintInput_InputAdapter : Adapter<TransformerFingerprintInput> {
  /**
   * Input types only travel to the server, so parsing one is an error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransformerFingerprintInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TransformerFingerprintInput,
  ) {
    // When an optional is absent, its key is left out entirely, while Present(null) writes an
    // explicit null.
    if (value.signature is Optional.Present) {
      writer.name("signature")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.signature as Optional.Present<String?>)
    }
    if (value.signatureUuid is Optional.Present) {
      writer.name("signatureUuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.signatureUuid as Optional.Present<String?>)
    }
    // Both lists are required and always written, and each element is wrapped in obj() so that its
    // adapter's fields get enclosing braces.
    writer.name("expandLineChanges")
    ExpandLineChangeInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.expandLineChanges)

    writer.name("mergeLineChanges")
    MergeLineChangeInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.mergeLineChanges)
  }
}
