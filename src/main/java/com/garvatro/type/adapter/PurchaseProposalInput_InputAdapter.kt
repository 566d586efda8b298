/*
 * Turns a PurchaseProposalInput into request JSON, field by field, with the same keys in the same
 * order as ProposalTermsInput_InputAdapter. Each property is an Apollo Optional: Absent omits the
 * key, and Present writes it, with null allowed. Object fields are delegated to per-type input
 * adapters, each wrapped to add braces and null handling. The two string fields use the library's
 * nullable string adapter. Because this adapter never emits its own braces, whoever calls toJson
 * must open and close the enclosing object.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.PurchaseProposalInput

/**
 * Holds no state, so concurrent requests can share this single instance safely; all data comes
 * from the value argument.
 */
object PurchaseProposalInput_InputAdapter : Adapter<PurchaseProposalInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PurchaseProposalInput {
    // This adapter only works in the client-to-server direction, so any attempt to parse it from a
    // response throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurchaseProposalInput,
  ) {
    // Skipping Absent values is what lets a partial proposal be sent. A caller that sets only
    // merchandise gets output shaped like {"merchandise": {...}} with no other keys.
    if (value.merchandise is Optional.Present) {
      writer.name("merchandise")
      // present() expects an Optional.Present, which the smart cast from the surrounding check
      // provides. If the check is removed, this call no longer compiles, and writing an Absent
      // value would not be possible here.
      MerchandiseTermInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.merchandise)
    }
    if (value.buyerIdentity is Optional.Present) {
      writer.name("buyerIdentity")
      BuyerIdentityTermInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.buyerIdentity)
    }
    if (value.delivery is Optional.Present) {
      writer.name("delivery")
      DeliveryTermsInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.delivery)
    }
    if (value.discounts is Optional.Present) {
      writer.name("discounts")
      DiscountTermsInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.discounts)
    }
    if (value.taxes is Optional.Present) {
      writer.name("taxes")
      TaxTermInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.taxes)
    }
    // The writer emits each name before its value. Reordering these blocks changes the key order
    // but not the meaning of the JSON object.
    if (value.payment is Optional.Present) {
      writer.name("payment")
      PaymentTermInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.payment)
    }
    if (value.availableRedeemables is Optional.Present) {
      writer.name("availableRedeemables")
      AvailableRedeemablesInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.availableRedeemables)
    }
    if (value.tip is Optional.Present) {
      writer.name("tip")
      TipTermInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.tip)
    }
    if (value.reduction is Optional.Present) {
      writer.name("reduction")
      ReductionInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.reduction)
    }
    // The key is "redeemable", while the nested adapter is
    // CustomRedemptionContentInput_InputAdapter. The JSON name and the Kotlin type name are set
    // separately.
    if (value.redeemable is Optional.Present) {
      writer.name("redeemable")
      CustomRedemptionContentInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.redeemable)
    }
    if (value.note is Optional.Present) {
      writer.name("note")
      NoteInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.note)
    }
    if (value.captcha is Optional.Present) {
      writer.name("captcha")
      CaptchaInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.captcha)
    }
    if (value.localizationExtension is Optional.Present) {
      writer.name("localizationExtension")
      LocalizationExtensionInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.localizationExtension)
    }
    if (value.shopPayArtifact is Optional.Present) {
      writer.name("shopPayArtifact")
      ShopPayArtifactInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.shopPayArtifact)
    }
    if (value.saleAttributions is Optional.Present) {
      writer.name("saleAttributions")
      SaleAttributionsInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.saleAttributions)
    }
    if (value.nonNegotiableTerms is Optional.Present) {
      writer.name("nonNegotiableTerms")
      NonNegotiableTermsInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.nonNegotiableTerms)
    }
    // A Present(null) inventory still writes the key with a JSON null. Sending null is how a
    // caller distinguishes an explicit empty value from a field left unset.
    if (value.inventory is Optional.Present) {
      writer.name("inventory")
      InventoryTermsInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.inventory)
    }
    if (value.scriptFingerprint is Optional.Present) {
      writer.name("scriptFingerprint")
      ScriptFingerprintInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.scriptFingerprint)
    }
    if (value.optionalDuties is Optional.Present) {
      writer.name("optionalDuties")
      OptionalDutiesInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.optionalDuties)
    }
    if (value.attribution is Optional.Present) {
      writer.name("attribution")
      AttributionInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.attribution)
    }
    if (value.transformerFingerprint is Optional.Present) {
      writer.name("transformerFingerprint")
      TransformerFingerprintInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.transformerFingerprint)
    }
    // Plain nullable string with no nested object. Present("abc") writes
    // "transformerFingerprintV2": "abc", and Present(null) writes null.
    if (value.transformerFingerprintV2 is Optional.Present) {
      writer.name("transformerFingerprintV2")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.transformerFingerprintV2)
    }
    if (value.alternativePaymentCurrency is Optional.Present) {
      writer.name("alternativePaymentCurrency")
      AlternativePaymentCurrencyInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.alternativePaymentCurrency)
    }
    // poNumber is the final field. Adding a new field means adding another guarded block like this
    // one, with its key string and adapter.
    if (value.poNumber is Optional.Present) {
      writer.name("poNumber")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.poNumber)
    }
  }
}
