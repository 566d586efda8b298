/*
 * Serializes a RedeemablePaymentContentInput into a JSON object that the caller has already
 * opened. Each of the three content kinds is an Optional and gets a key only when Present, always
 * in the order shown. Each nested value is written by its own input adapter. Reading is not
 * supported.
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
import com.garvatro.type.RedeemablePaymentContentInput

public object RedeemablePaymentContentInput_InputAdapter : Adapter<RedeemablePaymentContentInput> {
  /**
   * Input objects only go from client to server, so parsing one always throws
   * IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemablePaymentContentInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RedeemablePaymentContentInput,
  ) {
    // An Absent field writes nothing, so all three Absent gives an empty object. No adapter here
    // is wrapped in nullable(), so a Present value must hold a non-null object.
    if (value.shopCashRedemptionContent is Optional.Present) {
      writer.name("shopCashRedemptionContent")
      ShopCashRedemptionContentInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.shopCashRedemptionContent)
    }

    if (value.customRedemptionContent is Optional.Present) {
      writer.name("customRedemptionContent")
      CustomRedemptionContentInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.customRedemptionContent)
    }

    if (value.storeCreditRedemptionContent is Optional.Present) {
      writer.name("storeCreditRedemptionContent")
      StoreCreditRedemptionContentInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.storeCreditRedemptionContent)
    }
  }
}
