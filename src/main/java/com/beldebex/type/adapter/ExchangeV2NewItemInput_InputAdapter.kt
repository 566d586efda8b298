package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2NewItemInput

/**
 * Writes one new exchange line; exchangeItemIdentifier and quantity are required and always
 * emitted, and the rest only when Present.
 */
object ExchangeV2NewItemInput_InputAdapter : Adapter<ExchangeV2NewItemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExchangeV2NewItemInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExchangeV2NewItemInput,
  ) {
    writer.name("exchangeItemIdentifier")
    Adapters._obj(ExchangeItemIdentifierInput_InputAdapter).toJson(writer, customScalarAdapters, value.exchangeItemIdentifier)
    writer.name("quantity")
    // quantity is written as-is from a non-null Int, so zero or negative values pass through
    // unchanged.
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    if (value.taxable is Optional.Present) {
      writer.name("taxable")
      Adapters._present(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.taxable)
    }
    if (value.staffMemberId is Optional.Present) {
      writer.name("staffMemberId")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.staffMemberId)
    }
    if (value.giftCardCodes is Optional.Present) {
      writer.name("giftCardCodes")
      // The list itself may be null, but its elements use the non-null StringAdapter, so a null
      // code inside the list can't be encoded.
      Adapters._present(Adapters._nullable(Adapters._list(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, value.giftCardCodes)
    }
    if (value.fulfillmentService is Optional.Present) {
      writer.name("fulfillmentService")
      Adapters._present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.fulfillmentService)
    }
    if (value.manualDiscount is Optional.Present) {
      writer.name("manualDiscount")
      Adapters._present(Adapters._nullable(Adapters._obj(ExchangeV2DiscountInput_InputAdapter))).toJson(writer, customScalarAdapters, value.manualDiscount)
    }
    if (value.disabledTaxLines is Optional.Present) {
      writer.name("disabledTaxLines")
      // Nullable list of objects: Present(null) writes null, while Present(emptyList()) writes [].
      Adapters._present(Adapters._nullable(Adapters._list(Adapters._obj(ExchangeCheckoutDisabledTaxInput_InputAdapter)))).toJson(writer, customScalarAdapters, value.disabledTaxLines)
    }
    if (value.customAttributes is Optional.Present) {
      writer.name("customAttributes")
      Adapters._present(Adapters._nullable(Adapters._list(Adapters._obj(AttributeInput_InputAdapter)))).toJson(writer, customScalarAdapters, value.customAttributes)
    }
    if (value.refundToGiftCardContext is Optional.Present) {
      writer.name("refundToGiftCardContext")
      // This input field is written with an adapter named as a response adapter rather than an
      // input adapter.
      Adapters._present(Adapters._nullable(RefundToGiftCardDataRefundToGiftCardContext_ResponseAdapter)).toJson(writer, customScalarAdapters, value.refundToGiftCardContext)
    }
  }
}
