/*
 * Serializes an Apple Pay wallet content input into request JSON and refuses to read one back. The
 * version, data and signature strings and the nested header are always written. Each Optional
 * field is written only when Present, so an Absent field leaves no key, while a Present null is
 * written as JSON null. Only names and values are written here; the surrounding braces come from
 * the obj() wrapper that a parent adapter applies.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.ApplePayWalletContentInput

object ApplePayWalletContentInput_InputAdapter : Adapter<ApplePayWalletContentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplePayWalletContentInput {
    // Input types only travel out in requests, so parsing one from a response fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ApplePayWalletContentInput,
  ) {
    if(value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      // present() unwraps the Optional, and a null inside is written as JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
    }
    writer.name("version")
    StringAdapter.toJson(writer, customScalarAdapters, value.version)
    writer.name("data")
    StringAdapter.toJson(writer, customScalarAdapters, value.data)
    writer.name("signature")
    StringAdapter.toJson(writer, customScalarAdapters, value.signature)
    if(value.lastDigits is Optional.Present) {
      writer.name("lastDigits")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastDigits)
    }
    if(value.billingAddress is Optional.Present) {
      writer.name("billingAddress")
      // obj() adds the nested object's braces around the billing adapter's fields, and nullable()
      // lets a Present null through.
      BillingAddressInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.billingAddress)
    }
    writer.name("header")
    // header is required, so it is written unconditionally and without nullable().
    ApplePayWalletHeaderInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.header)
  }
}
