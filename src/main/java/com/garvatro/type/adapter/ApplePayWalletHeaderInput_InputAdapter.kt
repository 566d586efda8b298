/*
 * Writes an Apple Pay wallet header input as JSON fields for a request and refuses to read one.
 * ephemeralPublicKey, publicKeyHash and transactionId are always written, in that order.
 * applicationData is added only when its Optional is Present, and a Present null becomes JSON
 * null. Object braces come from the obj() wrapper applied in
 * ApplePayWalletContentInput_InputAdapter.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.garvatro.type.ApplePayWalletHeaderInput

object ApplePayWalletHeaderInput_InputAdapter : Adapter<ApplePayWalletHeaderInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApplePayWalletHeaderInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ApplePayWalletHeaderInput,
  ) {
    writer.name("ephemeralPublicKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.ephemeralPublicKey)
    writer.name("publicKeyHash")
    StringAdapter.toJson(writer, customScalarAdapters, value.publicKeyHash)
    writer.name("transactionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
    // An Absent applicationData writes no key at all, which differs from sending null.
    if(value.applicationData is Optional.Present) {
      writer.name("applicationData")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.applicationData)
    }
  }
}
