/*
 * Writes a ShopCashRedemptionContentInput: a required redemption id and billing address, then
 * optional money amounts and a boost multiplier. Nested objects go through their own adapters
 * wrapped in obj(). The caller must have opened the enclosing JSON object. Parsing throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.ShopCashRedemptionContentInput

public object ShopCashRedemptionContentInput_InputAdapter : Adapter<ShopCashRedemptionContentInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShopCashRedemptionContentInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShopCashRedemptionContentInput,
  ) {
    writer.name("redemptionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.redemptionId)

    // billingAddress is always written and has no nullable() wrapper, so it must be non-null.
    // obj() places braces around the fields that BillingAddressInput_InputAdapter writes.
    writer.name("billingAddress")
    BillingAddressInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.billingAddress)

    // destinationAmount and sourceAmount share MoneyInput_InputAdapter but are checked
    // independently. Absent omits the key, and Present(null) writes null.
    if (value.destinationAmount is Optional.Present) {
      writer.name("destinationAmount")
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.destinationAmount)
    }

    if (value.sourceAmount is Optional.Present) {
      writer.name("sourceAmount")
      MoneyInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.sourceAmount)
    }

    // A Present double is written as a JSON number; for example, Present(1.5) gives
    // "boostMultiplier": 1.5.
    if (value.boostMultiplier is Optional.Present) {
      writer.name("boostMultiplier")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.boostMultiplier)
    }
  }
}
