/*
 * Serializes the buyer identity term input, which nests several other input objects, into GraphQL
 * variables JSON, and throws on decoding. Each field is optional and is emitted only when
 * Optional.Present. Nested inputs are handed to their own adapters wrapped with obj(), which opens
 * and closes a JSON object around the fields those adapters write; buyerIdentity, for example,
 * goes through BuyerIdentityInput_InputAdapter.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.BuyerIdentityTermInput

internal object BuyerIdentityTermInput_InputAdapter : Adapter<BuyerIdentityTermInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BuyerIdentityTermInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BuyerIdentityTermInput
  ) {
    if (value.contactInfo is Optional.Present) {
      writer.name("contactInfo")
      // Read the chain from the inside out: each element is an object or null, and the list itself
      // may be null. Example: Optional.Present(listOf(entry, null)) writes "contactInfo": [{...},
      // null], while Optional.Present(null) writes "contactInfo": null.
      ContactInfoEntryInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.contactInfo)
    }

    if (value.contactInfoV2 is Optional.Present) {
      writer.name("contactInfoV2")
      // contactInfoV2 uses the same element adapter as contactInfo but sends a single object
      // instead of a list.
      ContactInfoEntryInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.contactInfoV2)
    }

    if (value.buyerIdentity is Optional.Present) {
      writer.name("buyerIdentity")
      BuyerIdentityInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.buyerIdentity)
    }

    if (value.customer is Optional.Present) {
      writer.name("customer")
      CustomerInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.customer)
    }

    if (value.marketingConsent is Optional.Present) {
      writer.name("marketingConsent")
      // marketingConsent has the same shape as contactInfo: a nullable list of nullable objects.
      MarketingConsentInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.marketingConsent)
    }

    if (value.shopPayOptInPhone is Optional.Present) {
      writer.name("shopPayOptInPhone")
      ShopPayOptInPhoneInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.shopPayOptInPhone)
    }

    if (value.shopUserSecureData is Optional.Present) {
      writer.name("shopUserSecureData")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.shopUserSecureData)
    }
  }
}
