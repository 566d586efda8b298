/*
 * Writes a SaleAttributionRecipientInput into an already-open JSON object. Each of staffMember,
 * location and pointOfSaleDevice is an optional, nullable nested input with its own adapter. Keys
 * appear in that order, and only for fields the caller set.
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
import com.garvatro.type.SaleAttributionRecipientInput

public object SaleAttributionRecipientInput_InputAdapter : Adapter<SaleAttributionRecipientInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaleAttributionRecipientInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SaleAttributionRecipientInput,
  ) {
    // Each field has three states. Absent writes nothing, Present(null) writes the key with JSON
    // null through nullable(), and Present(x) writes x as a braced object via obj(). For example,
    // staffMember = Present(null) with the rest Absent gives {"staffMember": null}.
    if (value.staffMember is Optional.Present) {
      writer.name("staffMember")
      StaffMemberInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.staffMember)
    }

    if (value.location is Optional.Present) {
      writer.name("location")
      ShopLocationInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.location)
    }

    if (value.pointOfSaleDevice is Optional.Present) {
      writer.name("pointOfSaleDevice")
      PointOfSaleDeviceInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.pointOfSaleDevice)
    }
  }
}
