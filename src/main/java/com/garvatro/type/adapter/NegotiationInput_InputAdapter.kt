/*
 * Serializes a NegotiationInput into the fields of a JSON object for an outgoing GraphQL request
 * and refuses to read one back. toJson writes only names and values, so the caller or an obj()
 * wrapper must open and close the enclosing object. The required sessionInput is always written.
 * Every other field is written only when its Optional is Present, in the fixed order shown, so
 * Absent fields leave no key while Present(null) writes an explicit null. Nested inputs are handed
 * to their own input adapters, and scalar string fields go to NullableStringAdapter.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.NegotiationInput

/**
 * A stateless singleton, so one instance can be shared by every request that serializes this
 * input.
 */
object NegotiationInput_InputAdapter : Adapter<NegotiationInput> {
  /**
   * Input types only travel from client to server, so any attempt to parse one from a response
   * fails immediately with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NegotiationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NegotiationInput,
  ) {
    // sessionInput is not optional and is always emitted, so the smallest possible output is a
    // single sessionInput key holding its nested object.
    writer.name("sessionInput")
    SessionTokenInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.sessionInput)

    // Checking before writer.name keeps a key from being written without a value, and the is-check
    // smart-casts the property to Optional.Present, the type the present() adapter takes.
    if (value.merchandise is Optional.Present) {
      writer.name("merchandise")
      // Read the chain from the right: present() unwraps the Optional, nullable() writes null for
      // a Present(null), and obj() wraps a non-null value in its own JSON object; the same chain
      // repeats for every object field below.
      MerchandiseTermInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.merchandise)
    }

    if (value.buyerIdentity is Optional.Present) {
      writer.name("buyerIdentity")
      // None of these checks depend on one another, so any mix of Present and Absent fields is
      // accepted; for example, with only buyerIdentity Present the output holds exactly the
      // sessionInput and buyerIdentity keys.
      BuyerIdentityTermInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.buyerIdentity)
    }

    if (value.delivery is Optional.Present) {
      writer.name("delivery")
      DeliveryTermsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.delivery)
    }

    if (value.discounts is Optional.Present) {
      writer.name("discounts")
      DiscountTermsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.discounts)
    }

    if (value.taxes is Optional.Present) {
      writer.name("taxes")
      TaxTermInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.taxes)
    }

    if (value.payment is Optional.Present) {
      writer.name("payment")
      PaymentTermInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.payment)
    }

    if (value.tip is Optional.Present) {
      writer.name("tip")
      TipTermInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.tip)
    }

    if (value.note is Optional.Present) {
      writer.name("note")
      NoteInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.note)
    }

    if (value.poNumber is Optional.Present) {
      writer.name("poNumber")
      // poNumber is a plain string, so there is no obj() layer: Present("A1") writes
      // "poNumber":"A1" and Present(null) writes "poNumber":null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.poNumber)
    }

    if (value.captcha is Optional.Present) {
      writer.name("captcha")
      CaptchaInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.captcha)
    }

    if (value.localizationExtension is Optional.Present) {
      writer.name("localizationExtension")
      LocalizationExtensionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.localizationExtension)
    }

    if (value.checkpointData is Optional.Present) {
      writer.name("checkpointData")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.checkpointData)
    }

    if (value.queueToken is Optional.Present) {
      writer.name("queueToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.queueToken)
    }

    if (value.reduction is Optional.Present) {
      writer.name("reduction")
      ReductionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.reduction)
    }

    if (value.redeemable is Optional.Present) {
      writer.name("redeemable")
      CustomRedemptionContentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.redeemable)
    }

    if (value.availableRedeemables is Optional.Present) {
      writer.name("availableRedeemables")
      AvailableRedeemablesInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.availableRedeemables)
    }

    if (value.shopPayArtifact is Optional.Present) {
      writer.name("shopPayArtifact")
      ShopPayArtifactInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.shopPayArtifact)
    }

    if (value.saleAttributions is Optional.Present) {
      writer.name("saleAttributions")
      SaleAttributionsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.saleAttributions)
    }

    if (value.nonNegotiableTerms is Optional.Present) {
      writer.name("nonNegotiableTerms")
      NonNegotiableTermsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.nonNegotiableTerms)
    }

    if (value.inventory is Optional.Present) {
      writer.name("inventory")
      InventoryTermsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.inventory)
    }

    if (value.scriptFingerprint is Optional.Present) {
      writer.name("scriptFingerprint")
      ScriptFingerprintInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.scriptFingerprint)
    }

    if (value.optionalDuties is Optional.Present) {
      writer.name("optionalDuties")
      OptionalDutiesInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.optionalDuties)
    }

    if (value.attribution is Optional.Present) {
      writer.name("attribution")
      AttributionInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.attribution)
    }

    if (value.transformerFingerprint is Optional.Present) {
      writer.name("transformerFingerprint")
      TransformerFingerprintInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.transformerFingerprint)
    }

    if (value.transformerFingerprintV2 is Optional.Present) {
      writer.name("transformerFingerprintV2")
      // Unlike transformerFingerprint above, which is a nested object, this field is sent as a
      // plain nullable string.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.transformerFingerprintV2)
    }

    if (value.alternativePaymentCurrency is Optional.Present) {
      writer.name("alternativePaymentCurrency")
      // alternativePaymentCurrency is the last key written, so when Present it ends the field
      // sequence before the caller closes the object.
      AlternativePaymentCurrencyInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.alternativePaymentCurrency)
    }
  }
}
