/*
 * Converts the DaltaLixQuery JSON response to and from its Kotlin model, one nested adapter per
 * level. Data holds shop, Shop holds two strings and checkoutSettings, and CheckoutSettings holds
 * emailMarketingMode, which is handed to its type's own adapter. Each fromJson loops over
 * selectName against its RESPONSE_NAMES, keeps each matched value in a local, and builds the model
 * once the loop ends. Each toJson writes the same fields back in RESPONSE_NAMES order. Every field
 * here is required, so a value that is missing or null fails at a !! when the model is built.
 */
package com.admin.queries.adapter

import com.admin.queries.DaltaLixQuery
import com.admin.type.CheckoutSettingsEmailMarketingMode
import com.admin.type.adapter.CheckoutSettingsEmailMarketingMode_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DaltaLixQuery_ResponseAdapter {
  object Data: Adapter<DaltaLixQuery.Data> {
    /**
     * selectName returns an index into this list, and the when branches below match on that index.
     * Reordering the list without changing the branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("shop")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): DaltaLixQuery.Data {
      var _shop: DaltaLixQuery.Shop? = null
      // Keys are matched by index, so they may arrive in any order. Any result other than 0 ends
      // the loop, and a repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shop =
              Shop.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if shop never appeared or was null, because the model requires it.
      return DaltaLixQuery.Data(
        shop = _shop!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DaltaLixQuery.Data
    ) {
      // Only the name/value pair is written here. The surrounding object is opened and closed by
      // whoever calls this toJson.
      writer.name("shop")
      Shop.obj().toJson(writer, customScalarAdapters, value.shop)
    }
  }

  object Shop: Adapter<DaltaLixQuery.Shop> {
    val RESPONSE_NAMES: List<String> = listOf("orderNumberFormatPrefix",
        "orderNumberFormatSuffix", "checkoutSettings")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): DaltaLixQuery.Shop {
      var _orderNumberFormatPrefix: String? = null
      var _orderNumberFormatSuffix: String? = null
      var _checkoutSettings: DaltaLixQuery.CheckoutSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"orderNumberFormatPrefix":"A-","orderNumberFormatSuffix":"-Z",...}, selectName
          // gives 0 and then 1, so "A-" lands in this branch and "-Z" in the next one.
          0 -> _orderNumberFormatPrefix =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _orderNumberFormatSuffix =
              StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _checkoutSettings =
              CheckoutSettings.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three properties are non-null in the model, so if any one is absent this throws rather
      // than returning a partial Shop.
      return DaltaLixQuery.Shop(
        orderNumberFormatPrefix = _orderNumberFormatPrefix!!,
        orderNumberFormatSuffix = _orderNumberFormatSuffix!!,
        checkoutSettings = _checkoutSettings!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DaltaLixQuery.Shop
    ) {
      writer.name("orderNumberFormatPrefix")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.orderNumberFormatPrefix)

      writer.name("orderNumberFormatSuffix")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.orderNumberFormatSuffix)

      writer.name("checkoutSettings")
      CheckoutSettings.obj().toJson(writer, customScalarAdapters,
          value.checkoutSettings)
    }
  }

  object CheckoutSettings: Adapter<DaltaLixQuery.CheckoutSettings> {
    val RESPONSE_NAMES: List<String> = listOf("emailMarketingMode")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): DaltaLixQuery.CheckoutSettings {
      var _emailMarketingMode: CheckoutSettingsEmailMarketingMode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the nested objects, this field is not wrapped in obj(); its type's adapter
          // reads the value directly at the current position.
          0 -> _emailMarketingMode =
              CheckoutSettingsEmailMarketingMode_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DaltaLixQuery.CheckoutSettings(
        emailMarketingMode = _emailMarketingMode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DaltaLixQuery.CheckoutSettings
    ) {
      writer.name("emailMarketingMode")
      // The enum value is written back through the same type adapter that reads it, so reading and
      // writing stay symmetric.
      CheckoutSettingsEmailMarketingMode_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.emailMarketingMode)
    }
  }
}
