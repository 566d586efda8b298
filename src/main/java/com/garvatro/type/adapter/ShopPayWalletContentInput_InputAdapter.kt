/*
 * Serializes a ShopPayWalletContentInput into the fields of a GraphQL input object, one name/value
 * pair per field, and refuses to read one back. toJson opens no object itself, so the caller must
 * already be inside one; nested adapters such as BillingAddressInput_InputAdapter are wrapped with
 * obj() so their fields get an enclosing object. sessionToken and billingAddress are written on
 * every call, while each Optional field is written only when it is Optional.Present, so an
 * Optional.Absent field leaves no key in the output.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.ShopPayWalletContentInput

object ShopPayWalletContentInput_InputAdapter : Adapter<ShopPayWalletContentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShopPayWalletContentInput {
    // Input objects are only sent, never read, so this throws IllegalStateException on every call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShopPayWalletContentInput,
  ) {
    // Each writer.name call must be followed by exactly one value write; present() lets the
    // adapter take the Optional and write its inner value.
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.paymentMethodIdentifier)
    }
    writer.name("sessionToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)
    writer.name("billingAddress")
    BillingAddressInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.billingAddress)
    if (value.agreementToken is Optional.Present) {
      writer.name("agreementToken")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.agreementToken)
    }
    if (value.captureMethod is Optional.Present) {
      writer.name("captureMethod")
      CaptureMethod_ResponseAdapter.present()
          .toJson(writer, customScalarAdapters, value.captureMethod)
    }
    if (value.paymentMethod is Optional.Present) {
      writer.name("paymentMethod")
      ShopPayPaymentMethod_ResponseAdapter.present()
          .toJson(writer, customScalarAdapters, value.paymentMethod)
    }
    if (value.paymentAttributes is Optional.Present) {
      writer.name("paymentAttributes")
      AnyAdapter.present().toJson(writer, customScalarAdapters,
          value.paymentAttributes)
    }
    if (value.addressId is Optional.Present) {
      writer.name("addressId")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.addressId)
    }
  }
}
