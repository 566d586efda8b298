/*
 * Writes a ScriptFingerprintInput's fields into an already-open JSON object. The two string
 * identifiers are optional and nullable. The three script-change lists are always written. Parsing
 * throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import com.garvatro.type.ScriptFingerprintInput

public object ScriptFingerprintInput_InputAdapter : Adapter<ScriptFingerprintInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScriptFingerprintInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScriptFingerprintInput,
  ) {
    // signature and signatureUuid are independent, so either, both or neither may appear.
    // Present(null) writes an explicit JSON null rather than leaving the key out.
    if (value.signature is Optional.Present) {
      writer.name("signature")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.signature)
    }

    if (value.signatureUuid is Optional.Present) {
      writer.name("signatureUuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.signatureUuid)
    }

    // The list fields are not Optional, so these keys are always emitted. Each list must be
    // non-null, but NullableAnyAdapter lets its elements be null and writes each element according
    // to its runtime type. An empty list gives [].
    writer.name("lineItemScriptChanges")
    NullableAnyAdapter.list().toJson(writer, customScalarAdapters, value.lineItemScriptChanges)

    writer.name("paymentScriptChanges")
    NullableAnyAdapter.list().toJson(writer, customScalarAdapters, value.paymentScriptChanges)

    writer.name("shippingScriptChanges")
    NullableAnyAdapter.list().toJson(writer, customScalarAdapters, value.shippingScriptChanges)
  }
}
