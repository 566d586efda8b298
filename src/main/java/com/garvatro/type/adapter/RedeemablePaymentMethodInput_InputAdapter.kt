/*
 * Writes a RedeemablePaymentMethodInput into an already opened JSON object: a required
 * redemptionSource first, then redemptionContent only when it is present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.RedeemablePaymentMethodInput

object RedeemablePaymentMethodInput_InputAdapter : Adapter<RedeemablePaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RedeemablePaymentMethodInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RedeemablePaymentMethodInput,
  ) {
    writer.name("redemptionSource")
    // The enum goes through RedemptionSource_ResponseAdapter directly rather than obj(), so it is
    // written as a single value, not a nested object.
    RedemptionSource_ResponseAdapter.toJson(writer, customScalarAdapters, value.redemptionSource)
    // Absent omits the key. A present value is written as a nested object with no nullable() step,
    // unlike the walletContent and items fields elsewhere.
    if (value.redemptionContent is Optional.Present) {
      writer.name("redemptionContent")
      RedeemablePaymentContentInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.redemptionContent)
    }
  }
}
