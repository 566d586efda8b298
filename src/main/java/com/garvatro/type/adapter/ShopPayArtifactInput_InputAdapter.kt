/*
 * Writes a ShopPayArtifactInput made of three optional, nullable nested inputs: optIn, cashBack
 * and shopUser. Each is serialized by its own adapter, in that order. Keys are written only for
 * Present fields, into a JSON object the caller has opened. Parsing throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.ShopPayArtifactInput

public object ShopPayArtifactInput_InputAdapter : Adapter<ShopPayArtifactInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShopPayArtifactInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShopPayArtifactInput,
  ) {
    // Absent leaves the key out, Present(null) writes "optIn": null, and Present(x) writes x as a
    // braced object via obj(). If all three fields are Absent, nothing is written.
    if (value.optIn is Optional.Present) {
      writer.name("optIn")
      OptInInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.optIn)
    }

    if (value.cashBack is Optional.Present) {
      writer.name("cashBack")
      CashBackInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.cashBack)
    }

    if (value.shopUser is Optional.Present) {
      writer.name("shopUser")
      ShopUserInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.shopUser)
    }
  }
}
