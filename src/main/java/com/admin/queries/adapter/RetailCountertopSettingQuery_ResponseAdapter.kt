/*
 * Converts the JSON response of the retail countertop setting query to and from Kotlin models.
 * Data holds one retailCountertopSetting object, which contains a required boolean, an optional
 * message and an optional Logo with a required url. Each fromJson gathers fields by their index in
 * RESPONSE_NAMES, in whatever order they appear, then builds the model. Each toJson writes the
 * fields in a fixed order. Required fields go through !! and throw when missing, while nullable
 * fields pass null through.
 */
package com.admin.queries.adapter

import com.admin.queries.RetailCountertopSettingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RetailCountertopSettingQuery_ResponseAdapter {
  // Adapter for RetailCountertopSetting
  object RetailCountertopSetting : Adapter<RetailCountertopSettingQuery.RetailCountertopSetting> {
    /**
     * selectName returns positions in this list, so branches 0, 1 and 2 below map to these names
     * in this order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "displayPaymentOptions",
      "postPaymentMessage",
      "logo",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailCountertopSettingQuery.RetailCountertopSetting {
      var displayPaymentOptions: Boolean? = null
      var postPaymentMessage: String? = null
      var logo: RetailCountertopSettingQuery.Logo? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> displayPaymentOptions = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null or an absent key both leave postPaymentMessage null, and no !! is applied
          // to it later.
          1 -> postPaymentMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null logo into null without entering the Logo adapter. A
          // present object is read by Logo inside obj()'s braces.
          2 -> logo = Logo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only displayPaymentOptions is forced non-null. A missing flag throws, while a missing
      // message or logo just yields null.
      return RetailCountertopSettingQuery.RetailCountertopSetting(displayPaymentOptions!!, postPaymentMessage, logo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailCountertopSettingQuery.RetailCountertopSetting) {
      writer.name("displayPaymentOptions")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.displayPaymentOptions)
      writer.name("postPaymentMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postPaymentMessage)
      writer.name("logo")
      // A null logo is written as JSON null, so the logo key is always present in the output.
      Logo.obj().nullable().toJson(writer, customScalarAdapters, value.logo)
    }
  }

  // Adapter for Logo
  object Logo : Adapter<RetailCountertopSettingQuery.Logo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailCountertopSettingQuery.Logo {
      var url: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If a logo object is present, its url must be too. A missing url fails the whole read even
      // though the logo itself is optional.
      return RetailCountertopSettingQuery.Logo(url!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailCountertopSettingQuery.Logo) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object Data : Adapter<RetailCountertopSettingQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "retailCountertopSetting",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailCountertopSettingQuery.Data {
      var retailCountertopSetting: RetailCountertopSettingQuery.RetailCountertopSetting? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> retailCountertopSetting = RetailCountertopSetting.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The setting object is required; if it is absent or null, the !! throws.
      return RetailCountertopSettingQuery.Data(
        retailCountertopSetting = retailCountertopSetting!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailCountertopSettingQuery.Data) {
      writer.name("retailCountertopSetting")
      RetailCountertopSetting.obj().toJson(writer, customScalarAdapters, value.retailCountertopSetting)
    }
  }
}
