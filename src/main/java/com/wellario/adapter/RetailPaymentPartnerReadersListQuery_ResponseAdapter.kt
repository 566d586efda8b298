/*
 * Converts the JSON response of the retail payment partner readers query into Kotlin objects and
 * back. Data reads the one top-level field and passes its array to RetailPaymentPartnerReader,
 * wrapped with obj() and list() so each array element becomes one reader. Each fromJson gathers
 * fields into local nullables in any arrival order, then builds its result after the loop.
 */
package com.wellario.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.wellario.RetailPaymentPartnerReadersListQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object RetailPaymentPartnerReadersListQuery_ResponseAdapter {
  object Data : Adapter<RetailPaymentPartnerReadersListQuery.Data> {
    /**
     * A name's index in this list is the when branch number in fromJson, so reordering the list
     * without the branches would mix up fields.
     */
    val RESPONSE_NAMES = listOf("retailPaymentPartnerReaders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RetailPaymentPartnerReadersListQuery.Data {
      var _retailPaymentPartnerReaders:
          List<RetailPaymentPartnerReadersListQuery.RetailPaymentPartnerReader>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailPaymentPartnerReaders =
              RetailPaymentPartnerReader.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // The !! throws if the field never appeared, while an empty array still passes and gives an
      // empty list.
      return RetailPaymentPartnerReadersListQuery.Data(
            retailPaymentPartnerReaders = _retailPaymentPartnerReaders!!
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailPaymentPartnerReadersListQuery.Data,
    ) {
      // Only the field name and value are written here; no enclosing object braces are emitted.
      writer.name("retailPaymentPartnerReaders")
      RetailPaymentPartnerReader.obj().list().toJson(writer,
          customScalarAdapters, value.retailPaymentPartnerReaders)
    }
  }

  object RetailPaymentPartnerReader :
      Adapter<RetailPaymentPartnerReadersListQuery.RetailPaymentPartnerReader> {
    val RESPONSE_NAMES = listOf("deviceId", "model", "serialNumber")

    override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RetailPaymentPartnerReadersListQuery.RetailPaymentPartnerReader {
      var _deviceId: String? = null
      var _model: String? = null
      var _serialNumber: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deviceId = StringAdapter.fromJson(reader, customScalarAdapters)
          // model is optional, so a missing or null value leaves it null instead of failing; for
          // example {"deviceId":"d1","serialNumber":"s1"} yields deviceId d1, model null,
          // serialNumber s1.
          1 -> _model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _serialNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // deviceId and serialNumber are required, so a reader lacking either throws here rather than
      // being built partially.
      return RetailPaymentPartnerReadersListQuery.RetailPaymentPartnerReader(
            deviceId = _deviceId!!,
            model = _model,
            serialNumber = _serialNumber!!
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailPaymentPartnerReadersListQuery.RetailPaymentPartnerReader,
    ) {
      writer.name("deviceId")
      StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)

      writer.name("model")
      // When model is null a JSON null is written, so the key still appears in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.model)

      writer.name("serialNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.serialNumber)
    }
  }
}
