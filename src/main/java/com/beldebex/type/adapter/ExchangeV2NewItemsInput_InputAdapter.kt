package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2NewItemsInput

/**
 * Wraps the new line items; lineItems is always written, and the three flags and delivery method
 * are sent only when Present.
 */
object ExchangeV2NewItemsInput_InputAdapter : Adapter<ExchangeV2NewItemsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2NewItemsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2NewItemsInput,
  ) {
    writer.name("lineItems")
    // Each line item is delegated to the per-item adapter, so its optional-field omission rules
    // apply inside every element.
    Adapters._list(Adapters._obj(ExchangeV2NewItemInput_InputAdapter)).toJson(writer, customScalarAdapters, value.lineItems)
    if (value.allowOversell is Optional.Present) {
      writer.name("allowOversell")
      Adapters._present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.allowOversell)
    }
    if (value.autoFulfill is Optional.Present) {
      writer.name("autoFulfill")
      Adapters._present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.autoFulfill)
    }
    if (value.deliveryMethod is Optional.Present) {
      writer.name("deliveryMethod")
      // Nests the delivery input, which may itself become {} when none of its fields are present.
      Adapters._present(Adapters._nullable(Adapters._obj(ExchangeV2DeliveryInput_InputAdapter))).toJson(writer, customScalarAdapters, value.deliveryMethod)
    }
  }
}
