/*
 * Serializes a DeliveryStrategyInput in which every field is Optional, so each key is written only
 * when its value is Present and the resulting object may be empty. Nested objects go through their
 * own input adapters wrapped in obj(), and scalars go through StringAdapter or BooleanAdapter. The
 * checks do not depend on one another. Nothing here stops deliveryStrategyMatchingConditions,
 * deliveryStrategyWithHandle and deliveryStrategyByHandle from being sent together, so the output
 * carries exactly the set of fields the caller made Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.DeliveryStrategyInput

public object DeliveryStrategyInput_InputAdapter : Adapter<DeliveryStrategyInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeliveryStrategyInput {
    // Reading is unsupported; any call throws IllegalStateException.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryStrategyInput,
  ) {
    if (value.deliveryStrategyMatchingConditions is Optional.Present) {
      writer.name("deliveryStrategyMatchingConditions")
      // Unlike the optional fields of DeliveryLineInput, this field has no nullable() wrapper, so
      // a present value is written as an object and never as JSON null.
      DeliveryStrategyMatchingConditionsInput_InputAdapter.obj().present().`toJson`(writer,
          customScalarAdapters, value.deliveryStrategyMatchingConditions)
    }

    if (value.deliveryStrategyWithHandle is Optional.Present) {
      writer.name("deliveryStrategyWithHandle")
      // StringAdapter without nullable() writes the Present value as a JSON string; this key has
      // no way to carry an explicit null.
      StringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.deliveryStrategyWithHandle)
    }

    if (value.deliveryStrategyByHandle is Optional.Present) {
      writer.name("deliveryStrategyByHandle")
      DeliveryStrategyByHandleInput_InputAdapter.obj().present().`toJson`(writer,
          customScalarAdapters, value.deliveryStrategyByHandle)
    }

    if (value.options is Optional.Present) {
      writer.name("options")
      DeliveryOptionsInput_InputAdapter.obj().present().`toJson`(writer,
          customScalarAdapters, value.options)
    }

    // BooleanAdapter writes true or false, and Absent omits the key, so sending false and sending
    // nothing produce different JSON.
    if (value.autoFulfill is Optional.Present) {
      writer.name("autoFulfill")
      BooleanAdapter.present().`toJson`(writer, customScalarAdapters,
          value.autoFulfill)
    }

    if (value.customDeliveryStrategy is Optional.Present) {
      writer.name("customDeliveryStrategy")
      CustomDeliveryStrategyInput_InputAdapter.obj().present().`toJson`(writer,
          customScalarAdapters, value.customDeliveryStrategy)
    }

    // originLocationId and the three external ids below follow one pattern: each is written only
    // when Present, as a plain non-null string.
    if (value.originLocationId is Optional.Present) {
      writer.name("originLocationId")
      StringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.originLocationId)
    }

    if (value.externalCustomerId is Optional.Present) {
      writer.name("externalCustomerId")
      StringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.externalCustomerId)
    }

    if (value.externalCheckoutSessionId is Optional.Present) {
      writer.name("externalCheckoutSessionId")
      StringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.externalCheckoutSessionId)
    }

    if (value.externalPromiseId is Optional.Present) {
      writer.name("externalPromiseId")
      StringAdapter.present().`toJson`(writer, customScalarAdapters,
          value.externalPromiseId)
    }
  }
}
