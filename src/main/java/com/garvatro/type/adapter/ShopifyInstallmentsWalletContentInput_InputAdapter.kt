/*
 * Writes a ShopifyInstallmentsWalletContentInput as the name/value pairs of a GraphQL input object
 * and rejects any attempt to read one. Keys come out in statement order: installmentsToken,
 * disclosureDetails, autoPayEnabled and billingAddress always appear, while
 * paymentMethodIdentifier, creditCardPublicToken and sessionToken appear only when
 * Optional.Present.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.ShopifyInstallmentsWalletContentInput

object ShopifyInstallmentsWalletContentInput_InputAdapter :
    Adapter<ShopifyInstallmentsWalletContentInput> {
  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ShopifyInstallmentsWalletContentInput {
    // Always throws, because this input type has no read path.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ShopifyInstallmentsWalletContentInput,
  ) {
    if (value.paymentMethodIdentifier is Optional.Present) {
      writer.name("paymentMethodIdentifier")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.paymentMethodIdentifier)
    }
    writer.name("installmentsToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.installmentsToken)
    if (value.creditCardPublicToken is Optional.Present) {
      writer.name("creditCardPublicToken")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.creditCardPublicToken)
    }
    if (value.sessionToken is Optional.Present) {
      writer.name("sessionToken")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.sessionToken)
    }
    writer.name("disclosureDetails")
    // obj().list() writes a JSON array with one object per element, so an empty list still
    // produces "disclosureDetails": [] rather than omitting the key.
    DisclosureDetailInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.disclosureDetails)
    writer.name("autoPayEnabled")
    // This is written as a JSON boolean even when false, because no Optional wrapper can suppress
    // it.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.autoPayEnabled)
    writer.name("billingAddress")
    BillingAddressInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.billingAddress)
  }
}
