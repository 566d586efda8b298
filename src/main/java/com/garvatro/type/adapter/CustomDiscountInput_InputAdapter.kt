/*
 * Writes a CustomDiscountInput as the fields of an input object. The required title and value come
 * first, followed by type, targetEntireCart and signature, each only when Optional.Present. The
 * nested discount value and signature use their own input adapters wrapped in obj(), and the type
 * reuses the CustomDiscountType response adapter. fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.CustomDiscountInput

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CustomDiscountInput_InputAdapter : Adapter<CustomDiscountInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomDiscountInput {
    // Input types are only ever serialized, so this path throws IllegalStateException instead of
    // returning a value.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomDiscountInput,
  ) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("value")
    DiscountValueInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.value)

    if (value.type is Optional.Present) {
      writer.name("type")
      // nullable() lets Present(null) go out as an explicit JSON null, while Absent skips the key,
      // so the two states stay distinct in the request.
      CustomDiscountType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
    }

    if (value.targetEntireCart is Optional.Present) {
      writer.name("targetEntireCart")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.targetEntireCart)
    }

    if (value.signature is Optional.Present) {
      writer.name("signature")
      // present() unwraps the Optional first, nullable() then writes null or passes the value on,
      // and obj() wraps the signature fields in braces.
      DiscountSignatureInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.signature)
    }
  }
}
