/*
 * Serializes a DeliveryTermsInput, which holds a list of delivery lines and a list of merchandise
 * lines needing no delivery, each element encoded by its own input adapter. Both lists are written
 * on every call. The remaining flags and enum choices are written only when Present and may be
 * explicitly null.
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
import com.garvatro.type.DeliveryTermsInput

public object DeliveryTermsInput_InputAdapter : Adapter<DeliveryTermsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeliveryTermsInput {
    // Reading is unsupported; any call throws IllegalStateException.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeliveryTermsInput,
  ) {
    // obj().list() writes a JSON array holding one object per DeliveryLineInput, each serialized
    // by DeliveryLineInput_InputAdapter. An empty list still writes "deliveryLines": [].
    writer.name("deliveryLines")
    DeliveryLineInput_InputAdapter.obj().list().`toJson`(writer, customScalarAdapters,
        value.deliveryLines)

    // Like deliveryLines, this list is written even when empty, so both keys appear in every
    // output.
    writer.name("noDeliveryRequired")
    MerchandiseLineTargetInput_InputAdapter.obj().list().`toJson`(writer, customScalarAdapters,
        value.noDeliveryRequired)

    if (value.useProgressiveRates is Optional.Present) {
      writer.name("useProgressiveRates")
      NullableBooleanAdapter.present().`toJson`(writer, customScalarAdapters,
          value.useProgressiveRates)
    }

    if (value.prefetchShippingRatesStrategy is Optional.Present) {
      writer.name("prefetchShippingRatesStrategy")
      // Enum fields such as this one use their adapter wrapped in nullable() but not obj(), so
      // Present(null) writes null and any other Present value is written by that adapter as is.
      PrefetchShippingRatesStrategy_ResponseAdapter.nullable().present().`toJson`(writer,
          customScalarAdapters, value.prefetchShippingRatesStrategy)
    }

    if (value.useHighThroughput is Optional.Present) {
      writer.name("useHighThroughput")
      NullableBooleanAdapter.present().`toJson`(writer, customScalarAdapters,
          value.useHighThroughput)
    }

    if (value.interfaceFlow is Optional.Present) {
      writer.name("interfaceFlow")
      InterfaceFlow_ResponseAdapter.nullable().present().`toJson`(writer,
          customScalarAdapters, value.interfaceFlow)
    }

    if (value.supportsSplitShipping is Optional.Present) {
      writer.name("supportsSplitShipping")
      NullableBooleanAdapter.present().`toJson`(writer, customScalarAdapters,
          value.supportsSplitShipping)
    }
  }
}
