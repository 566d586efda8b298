/*
 * Writes an ExchangeV2ShippedDeliveryInput as JSON, emitting each address key only when its
 * Optional is Present and handing the address body to MailingAddressInput_InputAdapter.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.ExchangeV2ShippedDeliveryInput

public object ExchangeV2ShippedDeliveryInput_InputAdapter : Adapter<ExchangeV2ShippedDeliveryInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2ShippedDeliveryInput {
    // Always throws, since this input type is only written, never parsed.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2ShippedDeliveryInput
  ) {
    // Absent leaves the key out; Present(null) writes the key with a JSON null through nullable().
    if (value.originAddress is Optional.Present) {
      writer.name("originAddress")
      // obj() wraps the address fields in braces, because the address adapter writes only
      // name-value pairs.
      MailingAddressInput_InputAdapter.obj().nullable().present()
        .toJson(writer, customScalarAdapters, value.originAddress)
    }
    if (value.destinationAddress is Optional.Present) {
      writer.name("destinationAddress")
      MailingAddressInput_InputAdapter.obj().nullable().present()
        .toJson(writer, customScalarAdapters, value.destinationAddress)
    }
  }
}
