/*
 * Serializes a ProposalTermsInput into the JSON body of a GraphQL request by writing one
 * name/value pair for each field whose Optional is Present. Absent fields are skipped entirely, so
 * the server never receives their keys. Each object-typed field is handed to its own input
 * adapter, wrapped so that it gets its own braces and can carry an explicit null. The two string
 * fields go straight to the library's nullable string adapter. The adapter only writes JSON;
 * reading one back fails at once.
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
import com.garvatro.type.ProposalTermsInput

/**
 * Stateless singleton, so one instance can serve any number of requests. toJson writes only the
 * fields and never opens or closes the surrounding object. The caller must do that, as
 * PurchaseProposalInputV2_InputAdapter does by wrapping this adapter with obj().
 */
object ProposalTermsInput_InputAdapter : Adapter<ProposalTermsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProposalTermsInput {
    // Input objects travel only from client to server, so asking this adapter to read a response
    // is a misuse. It throws without touching the reader.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProposalTermsInput,
  ) {
    // The Present check does two jobs: it leaves out fields the caller never set, and it
    // smart-casts the property so that present() accepts it. For example, Optional.Absent writes
    // nothing at all, Optional.Present(null) writes "merchandise": null, and Optional.Present(x)
    // writes "merchandise" followed by x's fields inside braces.
    if (value.merchandise is Optional.Present) {
      writer.name("merchandise")
      // The chain reads right to left: present() unwraps the Present value, nullable() writes a
      // JSON null when that value is null, and obj() puts begin/end object markers around the
      // nested adapter's field output. The same customScalarAdapters is passed down so that custom
      // scalars deep in the tree are encoded the same way.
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
    // Like every object field here, tip is optional on its own, so any subset of the terms can be
    // sent, including none, which yields an empty object.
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
    // Key names are fixed string literals. Renaming a Kotlin property changes nothing on the wire,
    // but changing one of these strings does.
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
    // A scalar string needs no object wrapper or separate nullable() step, because
    // NullableStringAdapter already accepts String? and writes null for a null value.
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
    // poNumber is the last key written. Keys come out in this fixed order on every call, so the
    // output for equal inputs is byte-for-byte identical.
    if (value.poNumber is Optional.Present) {
      writer.name("poNumber")
      NullableStringAdapter.present()
          .toJson(writer, customScalarAdapters, value.poNumber)
    }
  }
}
