/*
 * Writes a DraftOrderLineItemInput as the fields of one JSON object, and throws if asked to read
 * one. toJson follows the same Present-guarded pattern as the draft order adapter: it emits a key
 * only for fields set to Optional.Present and delegates nested values to obj/list/nullable/present
 * adapter chains. The one exception is quantity, which is written on every call.
 * DraftOrderInput_InputAdapter reaches this adapter through obj().list() for each entry of
 * lineItems.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.DraftOrderLineItemInput

object DraftOrderLineItemInput_InputAdapter : Adapter<DraftOrderLineItemInput> {
  /**
   * Throws IllegalStateException because this type is only ever sent, never parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderLineItemInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DraftOrderLineItemInput,
  ) {
    if (value.appliedDiscount is Optional.Present) {
      writer.name("appliedDiscount")
      DraftOrderAppliedDiscountInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.appliedDiscount)
    }
    if (value.customAttributes is Optional.Present) {
      writer.name("customAttributes")
      // Here the list itself may be null, so Optional.Present(null) writes "customAttributes":
      // null; the draft order adapter's customAttributes chain has no such null branch.
      AttributeInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.customAttributes)
    }
    if (value.grams is Optional.Present) {
      writer.name("grams")
      NullableIntAdapter.present()
          .toJson(writer, customScalarAdapters, value.grams)
    }
    if (value.originalUnitPrice is Optional.Present) {
      writer.name("originalUnitPrice")
      // StringAdapter.nullable() behaves like the NullableStringAdapter used for the other string
      // fields: null becomes JSON null, and any other value becomes a JSON string.
      StringAdapter.nullable().present()
          .toJson(writer, customScalarAdapters, value.originalUnitPrice)
    }
    if (value.originalUnitPriceWithCurrency is Optional.Present) {
      writer.name("originalUnitPriceWithCurrency")
      MoneyInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.originalUnitPriceWithCurrency)
    }
    // quantity is a plain Int rather than an Optional, so it has no Present guard and its key is
    // always written, between originalUnitPriceWithCurrency and requiresShipping in key order.
    writer.name("quantity")
    // IntAdapter is called directly, without present(), because there is no Optional to unwrap.
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    if (value.requiresShipping is Optional.Present) {
      writer.name("requiresShipping")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.requiresShipping)
    }
    if (value.saleAttribution is Optional.Present) {
      writer.name("saleAttribution")
      DraftOrderSaleAttributionInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.saleAttribution)
    }
    if (value.sku is Optional.Present) {
      writer.name("sku")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.sku)
    }
    if (value.taxable is Optional.Present) {
      writer.name("taxable")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.taxable)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.title)
    }
    if (value.variantId is Optional.Present) {
      writer.name("variantId")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.variantId)
    }
    if (value.weight is Optional.Present) {
      writer.name("weight")
      WeightInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.weight)
    }
    if (value.uuid is Optional.Present) {
      writer.name("uuid")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.uuid)
    }
    if (value.bundleComponents is Optional.Present) {
      writer.name("bundleComponents")
      // Each bundle component is written as a nested object, and a null list is written as JSON
      // null.
      BundlesDraftOrderBundleLineItemComponentInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.bundleComponents)
    }
  }
}
