/*
 * Serializes a DraftOrderInput into the JSON object of a GraphQL request, one key per field, and
 * refuses to read one back. toJson walks the fields in a fixed order. For each field that holds
 * Optional.Present, it writes the key and then hands the value to an adapter chain built from the
 * field's type: obj() for nested input objects, list() for lists, nullable() where JSON null is
 * allowed, and present() to unwrap the Optional. Fields left Absent produce no key at all, so "not
 * sent" stays distinct from an explicit null. Nested inputs such as line items, addresses and
 * discounts are written by their own *_InputAdapter objects, which follow the same pattern.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.DraftOrderInput

/**
 * Input-only adapter that writes request variables; it holds no state, so one object serves every
 * call.
 */
object DraftOrderInput_InputAdapter : Adapter<DraftOrderInput> {
  /**
   * Reading fails on purpose with IllegalStateException, since an input type is never parsed from
   * a response; reaching this means the adapter was placed in an output position.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderInput = throw IllegalStateException("Input type used in output position")

  /**
   * Writes only name/value pairs and never opens or closes the enclosing object, so the caller
   * must already be inside a JSON object, which is what the obj() wrapper provides when other
   * adapters nest this one.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DraftOrderInput,
  ) {
    // The Present check must come before the name call, because writing the key and then skipping
    // an Absent value would leave a name with no value. For example, appliedDiscount =
    // Optional.Present(null) writes "appliedDiscount": null, while Optional.Absent writes nothing.
    if (value.appliedDiscount is Optional.Present) {
      writer.name("appliedDiscount")
      // obj() wraps the nested adapter in begin/end object calls, nullable() turns a null into
      // JSON null, and present() unwraps the Optional before delegating.
      DraftOrderAppliedDiscountInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.appliedDiscount)
    }
    if (value.discountCodes is Optional.Present) {
      writer.name("discountCodes")
      // No nullable() here, so the present value is handled as a list of non-null strings, with no
      // JSON-null branch for either the list or its items.
      StringAdapter.list().present()
          .toJson(writer, customScalarAdapters, value.discountCodes)
    }
    if (value.acceptAutomaticDiscounts is Optional.Present) {
      writer.name("acceptAutomaticDiscounts")
      // BooleanAdapter rather than NullableBooleanAdapter, so when present this field is treated
      // as a non-null Boolean.
      BooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.acceptAutomaticDiscounts)
    }
    if (value.billingAddress is Optional.Present) {
      writer.name("billingAddress")
      MailingAddressInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.billingAddress)
    }
    if (value.customerId is Optional.Present) {
      writer.name("customerId")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.customerId)
    }
    if (value.customAttributes is Optional.Present) {
      writer.name("customAttributes")
      AttributeInput_InputAdapter.obj().list().present()
          .toJson(writer, customScalarAdapters, value.customAttributes)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.email)
    }
    if (value.lineItems is Optional.Present) {
      writer.name("lineItems")
      // The order of the wrappers matters: list() then nullable() lets the whole list be null,
      // while each element is still written as a non-null object through
      // DraftOrderLineItemInput_InputAdapter.
      DraftOrderLineItemInput_InputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.lineItems)
    }
    if (value.metafields is Optional.Present) {
      writer.name("metafields")
      MetafieldInput_InputAdapter.obj().list().present()
          .toJson(writer, customScalarAdapters, value.metafields)
    }
    if (value.privateMetafields is Optional.Present) {
      writer.name("privateMetafields")
      PrivateMetafieldInput_InputAdapter.obj().list().present()
          .toJson(writer, customScalarAdapters, value.privateMetafields)
    }
    if (value.localizationExtensions is Optional.Present) {
      writer.name("localizationExtensions")
      LocalizationExtensionInput_InputAdapter.obj().list().present()
          .toJson(writer, customScalarAdapters, value.localizationExtensions)
    }
    if (value.note is Optional.Present) {
      writer.name("note")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.note)
    }
    if (value.shippingAddress is Optional.Present) {
      writer.name("shippingAddress")
      MailingAddressInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.shippingAddress)
    }
    if (value.shippingLine is Optional.Present) {
      writer.name("shippingLine")
      // obj() without nullable(), so when present, shippingLine is handled as a non-null object.
      ShippingLineInput_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.shippingLine)
    }
    if (value.tags is Optional.Present) {
      writer.name("tags")
      StringAdapter.list().present()
          .toJson(writer, customScalarAdapters, value.tags)
    }
    if (value.taxExempt is Optional.Present) {
      writer.name("taxExempt")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.taxExempt)
    }
    if (value.useCustomerDefaultAddress is Optional.Present) {
      writer.name("useCustomerDefaultAddress")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.useCustomerDefaultAddress)
    }
    if (value.visibleToCustomer is Optional.Present) {
      writer.name("visibleToCustomer")
      BooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.visibleToCustomer)
    }
    if (value.reserveInventoryUntil is Optional.Present) {
      writer.name("reserveInventoryUntil")
      // The kotlinx Instant adapter writes the timestamp as a string, and nullable() allows an
      // explicit null to be sent.
      KotlinxInstantAdapter.nullable().present()
          .toJson(writer, customScalarAdapters, value.reserveInventoryUntil)
    }
    if (value.presentmentCurrencyCode is Optional.Present) {
      writer.name("presentmentCurrencyCode")
      // Enum fields reuse the response-side enum adapters, which write the enum's rawValue string,
      // as DraftOrderStatus_ResponseAdapter does below.
      CurrencyCode_ResponseAdapter.nullable().present()
          .toJson(writer, customScalarAdapters, value.presentmentCurrencyCode)
    }
    if (value.marketRegionCountryCode is Optional.Present) {
      writer.name("marketRegionCountryCode")
      CountryCode_ResponseAdapter.nullable().present()
          .toJson(writer, customScalarAdapters, value.marketRegionCountryCode)
    }
    if (value.marketManagerOverride is Optional.Present) {
      writer.name("marketManagerOverride")
      MarketManager_ResponseAdapter.present()
          .toJson(writer, customScalarAdapters, value.marketManagerOverride)
    }
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.phone)
    }
    if (value.paymentTerms is Optional.Present) {
      writer.name("paymentTerms")
      PaymentTermsInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.paymentTerms)
    }
    if (value.purchasingEntity is Optional.Present) {
      writer.name("purchasingEntity")
      PurchasingEntityInput_InputAdapter.obj().present()
          .toJson(writer, customScalarAdapters, value.purchasingEntity)
    }
    if (value.sourceName is Optional.Present) {
      writer.name("sourceName")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.sourceName)
    }
    if (value.allowDiscountCodesAndAutomaticDiscountsInCheckout is Optional.Present) {
      writer.name("allowDiscountCodesAndAutomaticDiscountsInCheckout")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.allowDiscountCodesAndAutomaticDiscountsInCheckout)
    }
    if (value.poNumber is Optional.Present) {
      writer.name("poNumber")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.poNumber)
    }
    if (value.attributions is Optional.Present) {
      writer.name("attributions")
      DraftOrderAttributionInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.attributions)
    }
    if (value.sessionToken is Optional.Present) {
      writer.name("sessionToken")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.sessionToken)
    }
    // This is the last key written. The method returns without closing the object and leaves that
    // to the wrapping obj() or the caller.
    if (value.transformerFingerprint is Optional.Present) {
      writer.name("transformerFingerprint")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.transformerFingerprint)
    }
  }
}
