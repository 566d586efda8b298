/*
 * Decodes and re-encodes the response of TeldeDorReadersSupportedQuery, a path from
 * retailPrivateData through a list of paymentProviders. Each provider has an optional
 * directGateway, whose optional cardPresentConfiguration carries the teldeDorReadersSupported
 * flag. Each fromJson gathers fields by their index in RESPONSE_NAMES and then builds its model,
 * while toJson writes the same names back in a fixed order. Objects are entered through obj(), the
 * array through list(), and the two optional levels through nullable(). A caller reading the flag
 * therefore has to handle null at directGateway and again at cardPresentConfiguration.
 */
package com.admin.queries.adapter

import com.admin.queries.TeldeDorReadersSupportedQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps the JSON response of TeldeDorReadersSupportedQuery to its model classes, one adapter
 * object per selection level, nested the same way the response is.
 */
object TeldeDorReadersSupportedQuery_ResponseAdapter {
  object Data : Adapter<TeldeDorReadersSupportedQuery.Data> {
    val RESPONSE_NAMES = listOf(
      "retailPrivateData"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeldeDorReadersSupportedQuery.Data {
      var retailPrivateData: TeldeDorReadersSupportedQuery.RetailPrivateData? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // retailPrivateData is required: if it is absent the variable stays null, and the !!
          // below throws.
          0 -> retailPrivateData = RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TeldeDorReadersSupportedQuery.Data(
        retailPrivateData = retailPrivateData!!
      )
    }

    /**
     * Writes the name and value without surrounding braces; the caller opens and closes the
     * enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeldeDorReadersSupportedQuery.Data) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }
  }

  object RetailPrivateData : Adapter<TeldeDorReadersSupportedQuery.RetailPrivateData> {
    val RESPONSE_NAMES = listOf(
      "paymentProviders"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeldeDorReadersSupportedQuery.RetailPrivateData {
      var paymentProviders: List<TeldeDorReadersSupportedQuery.PaymentProvider>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array and applies the obj()-wrapped PaymentProvider adapter to
          // each element. An empty array gives an empty list, while a missing key leaves null and
          // fails at the !! below.
          0 -> paymentProviders = PaymentProvider.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TeldeDorReadersSupportedQuery.RetailPrivateData(
        paymentProviders = paymentProviders!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeldeDorReadersSupportedQuery.RetailPrivateData) {
      writer.name("paymentProviders")
      // Writes every provider back as a JSON array, in list order.
      PaymentProvider.obj().list().toJson(writer, customScalarAdapters, value.paymentProviders)
    }
  }

  object PaymentProvider : Adapter<TeldeDorReadersSupportedQuery.PaymentProvider> {
    val RESPONSE_NAMES = listOf(
      "enabled",
      "directGateway"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeldeDorReadersSupportedQuery.PaymentProvider {
      // enabled is required but directGateway is not: an explicit JSON null and an absent key both
      // leave directGateway null without error.
      var enabled: Boolean? = null
      var directGateway: TeldeDorReadersSupportedQuery.DirectGateway? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // nullable() returns null for a JSON null and otherwise hands the object to obj().
          // toJson needs the same wrapper so that a null gateway is written as null.
          1 -> directGateway = DirectGateway.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TeldeDorReadersSupportedQuery.PaymentProvider(
        enabled = enabled!!,
        directGateway = directGateway
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeldeDorReadersSupportedQuery.PaymentProvider) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("directGateway")
      // The key is always written, so a provider read without directGateway is written back out
      // with "directGateway": null.
      DirectGateway.obj().nullable().toJson(writer, customScalarAdapters, value.directGateway)
    }
  }

  object DirectGateway : Adapter<TeldeDorReadersSupportedQuery.DirectGateway> {
    val RESPONSE_NAMES = listOf(
      "cardPresentConfiguration"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeldeDorReadersSupportedQuery.DirectGateway {
      var cardPresentConfiguration: TeldeDorReadersSupportedQuery.CardPresentConfiguration? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The same nullable rule applies one level down: a gateway may exist with no
          // card-present configuration.
          0 -> cardPresentConfiguration = CardPresentConfiguration.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TeldeDorReadersSupportedQuery.DirectGateway(
        cardPresentConfiguration = cardPresentConfiguration
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeldeDorReadersSupportedQuery.DirectGateway) {
      writer.name("cardPresentConfiguration")
      CardPresentConfiguration.obj().nullable().toJson(writer, customScalarAdapters, value.cardPresentConfiguration)
    }
  }

  object CardPresentConfiguration : Adapter<TeldeDorReadersSupportedQuery.CardPresentConfiguration> {
    val RESPONSE_NAMES = listOf(
      "teldeDorReadersSupported"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeldeDorReadersSupportedQuery.CardPresentConfiguration {
      var teldeDorReadersSupported: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: {"teldeDorReadersSupported": false} yields false, not null. False is
          // therefore a definite answer, while a null configuration one level up means no flag was
          // given.
          0 -> teldeDorReadersSupported = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // teldeDorReadersSupported must be present once its parent object exists; a missing
      // key throws here.
      return TeldeDorReadersSupportedQuery.CardPresentConfiguration(
        teldeDorReadersSupported = teldeDorReadersSupported!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeldeDorReadersSupportedQuery.CardPresentConfiguration) {
      writer.name("teldeDorReadersSupported")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.teldeDorReadersSupported)
    }
  }
}
