/*
 * Serializes a WalletPaymentContentInput as variable JSON. Each of its six wallet content fields
 * is written only when it is Optional.Present, and the nested object goes to that wallet's own
 * input adapter. Keys come out in the order of the checks below, and this adapter cannot read
 * JSON.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.ApplePayWalletContentInput
import com.garvatro.type.FacebookPayWalletContentInput
import com.garvatro.type.GooglePayWalletContentInput
import com.garvatro.type.PaypalWalletContentInput
import com.garvatro.type.ShopPayWalletContentInput
import com.garvatro.type.ShopifyInstallmentsWalletContentInput
import com.garvatro.type.WalletPaymentContentInput

object WalletPaymentContentInput_InputAdapter : Adapter<WalletPaymentContentInput> {
  /**
   * Input types are write-only in this mapping, so a read attempt throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WalletPaymentContentInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WalletPaymentContentInput,
  ) {
    // Nothing here limits how many wallets are set: every present field is written, and if none is
    // present no keys are written at all.
    if (value.shopPayWalletContent is Optional.Present) {
      writer.name("shopPayWalletContent")
      // Here present() unwraps the Optional before delegating, nullable() lets Present(null) emit
      // a JSON null, and obj() supplies the nested object's braces.
      ShopPayWalletContentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.shopPayWalletContent as Optional.Present<ShopPayWalletContentInput?>)
    }
    if (value.paypalWalletContent is Optional.Present) {
      writer.name("paypalWalletContent")
      PaypalWalletContentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.paypalWalletContent as Optional.Present<PaypalWalletContentInput?>)
    }
    if (value.applePayWalletContent is Optional.Present) {
      writer.name("applePayWalletContent")
      ApplePayWalletContentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.applePayWalletContent as Optional.Present<ApplePayWalletContentInput?>)
    }
    if (value.googlePayWalletContent is Optional.Present) {
      writer.name("googlePayWalletContent")
      GooglePayWalletContentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.googlePayWalletContent as Optional.Present<GooglePayWalletContentInput?>)
    }
    if (value.shopifyInstallmentsWalletContent is Optional.Present) {
      writer.name("shopifyInstallmentsWalletContent")
      ShopifyInstallmentsWalletContentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.shopifyInstallmentsWalletContent as Optional.Present<ShopifyInstallmentsWalletContentInput?>)
    }
    // This follows the same pattern as the other five branches, and a new wallet field needs its
    // own branch like this one.
    if (value.facebookPayWalletContent is Optional.Present) {
      writer.name("facebookPayWalletContent")
      FacebookPayWalletContentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.facebookPayWalletContent as Optional.Present<FacebookPayWalletContentInput?>)
    }
  }
}
