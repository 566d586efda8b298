/*
 * Serializes a DeliveryLineInput into a GraphQL variables JSON object and refuses to read one
 * back. toJson writes the required keys on every call and writes destination and
 * destinationChanged only when their Optional is Present. Each nested value goes to its matching
 * adapter, and obj() gives each nested object its own braces.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.DeliveryLineInput

public object DeliveryLineInput_InputAdapter : Adapter<DeliveryLineInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeliveryLineInput {
    // Input types only go out as request variables, so reading one throws IllegalStateException
    // instead of building a value.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryLineInput,
  ) {
    writer.name("selectedDeliveryStrategy")
    DeliveryStrategyInput_InputAdapter.obj().`toJson`(writer, customScalarAdapters,
        value.selectedDeliveryStrategy)

    writer.name("targetMerchandiseLines")
    MerchandiseLineTargetCollectionInput_InputAdapter.obj().`toJson`(writer, customScalarAdapters,
        value.targetMerchandiseLines)

    // Absent leaves the key out entirely, while Present(null) still writes "destination": null
    // through the nullable() wrapper.
    if (value.destination is Optional.Present) {
      writer.name("destination")
      DeliveryAddressInput_InputAdapter.obj().nullable().present().`toJson`(writer,
          customScalarAdapters, value.destination)
    }

    if (value.destinationChanged is Optional.Present) {
      writer.name("destinationChanged")
      NullableBooleanAdapter.present().`toJson`(writer, customScalarAdapters,
          value.destinationChanged)
    }

    writer.name("expectedTotalPrice")
    MoneyConstraintInput_InputAdapter.obj().`toJson`(writer, customScalarAdapters,
        value.expectedTotalPrice)

    // list() wraps the elements in a JSON array, so an empty list is written as [] rather than
    // omitted.
    writer.name("deliveryMethodTypes")
    DeliveryMethodType_ResponseAdapter.list().`toJson`(writer, customScalarAdapters,
        value.deliveryMethodTypes)
  }
}
