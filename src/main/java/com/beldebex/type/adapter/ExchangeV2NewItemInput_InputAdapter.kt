/*
 * Serializes one new line item of an exchange, writing exchangeItemIdentifier and quantity every
 * time and every other member only when it is Optional.Present. Nested values go to other
 * adapters, several built from obj(), list() and nullable(), and the wrapping order sets the
 * nesting and nullability of each JSON value. ExchangeV2NewItemsInput_InputAdapter writes these
 * items as entries of its lineItems array.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.ExchangeV2NewItemInput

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
    ExchangeItemIdentifierInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.exchangeItemIdentifier)
    writer.name("quantity")
    // quantity is a non-optional Int, written as a JSON number with no range check here.
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    if (value.taxable is Optional.Present) {
      writer.name("taxable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.taxable)
    }
    if (value.staffMemberId is Optional.Present) {
      writer.name("staffMemberId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.staffMemberId)
    }
    if (value.giftCardCodes is Optional.Present) {
      writer.name("giftCardCodes")
      // giftCardCodes may be null as a whole, but its entries are plain strings and may not be
      // null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.giftCardCodes)
    }
    if (value.fulfillmentService is Optional.Present) {
      writer.name("fulfillmentService")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fulfillmentService)
    }
    if (value.manualDiscount is Optional.Present) {
      writer.name("manualDiscount")
      ExchangeV2DiscountInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.manualDiscount)
    }
    if (value.disabledTaxLines is Optional.Present) {
      writer.name("disabledTaxLines")
      // Read the chain from the inside out: each tax entry is an object that may be null, and the
      // list holding them may itself be null. So both [null] and null can be written.
      ExchangeCheckoutDisabledTaxInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.disabledTaxLines)
    }
    if (value.customAttributes is Optional.Present) {
      writer.name("customAttributes")
      AttributeInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.customAttributes)
    }
    if (value.refundToGiftCardContext is Optional.Present) {
      writer.name("refundToGiftCardContext")
      // This value uses a response adapter with no obj() wrapper, so that adapter's own toJson
      // decides what JSON is written for it.
      RefundToGiftCardDataRefundToGiftCardContext_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.refundToGiftCardContext)
    }
  }
}
