/*
 * Maps this query's response to and from its Kotlin model through four nested adapters: Data, then
 * RetailPrivateData, then TeldeDorAssociations, then TeldeDorDevice. Each nested level is read as
 * its own object through obj(). Only Data's retailPrivateData is required. Below that, each level
 * is wrapped in nullable(), so a JSON null stops the chain and gives a null property instead of an
 * error. The device level holds four optional leaf values, and responseBody is kept untyped. Every
 * fromJson matches keys by their index in RESPONSE_NAMES, and every toJson writes the keys back in
 * that list's order.
 */
package com.admin.queries.adapter

import com.admin.queries.StripeDeviceRegistrationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StripeDeviceRegistrationQuery_ResponseAdapter {
  object Data: Adapter<StripeDeviceRegistrationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("retailPrivateData")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): StripeDeviceRegistrationQuery.Data {
      var _retailPrivateData: StripeDeviceRegistrationQuery.RetailPrivateData? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailPrivateData =
              RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if retailPrivateData is absent or null; it is the only required field in this
      // response.
      return StripeDeviceRegistrationQuery.Data(
        retailPrivateData = _retailPrivateData!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StripeDeviceRegistrationQuery.Data
    ) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters,
          value.retailPrivateData)
    }
  }

  object RetailPrivateData: Adapter<StripeDeviceRegistrationQuery.RetailPrivateData> {
    val RESPONSE_NAMES: List<String> = listOf("teldeDorAssociations")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): StripeDeviceRegistrationQuery.RetailPrivateData {
      var _teldeDorAssociations: StripeDeviceRegistrationQuery.TeldeDorAssociations? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null before obj() would try to open an
          // object, so {"teldeDorAssociations":null} gives RetailPrivateData(null).
          0 -> _teldeDorAssociations =
              TeldeDorAssociations.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // There is no !! here. A key that never appears also leaves the local null, so a missing key
      // and a null value give the same result.
      return StripeDeviceRegistrationQuery.RetailPrivateData(
        teldeDorAssociations = _teldeDorAssociations
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StripeDeviceRegistrationQuery.RetailPrivateData
    ) {
      writer.name("teldeDorAssociations")
      // A null property is written as JSON null through the nullable() wrapper, so the key still
      // appears in the output.
      TeldeDorAssociations.obj().nullable().toJson(writer, customScalarAdapters,
          value.teldeDorAssociations)
    }
  }

  object TeldeDorAssociations:
      Adapter<StripeDeviceRegistrationQuery.TeldeDorAssociations> {
    val RESPONSE_NAMES: List<String> = listOf("teldeDorDevice")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): StripeDeviceRegistrationQuery.TeldeDorAssociations {
      var _teldeDorDevice: StripeDeviceRegistrationQuery.TeldeDorDevice? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Null handling matches the level above: a null device gives
          // TeldeDorAssociations(teldeDorDevice = null).
          0 -> _teldeDorDevice =
              TeldeDorDevice.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StripeDeviceRegistrationQuery.TeldeDorAssociations(
        teldeDorDevice = _teldeDorDevice
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StripeDeviceRegistrationQuery.TeldeDorAssociations
    ) {
      writer.name("teldeDorDevice")
      TeldeDorDevice.obj().nullable().toJson(writer, customScalarAdapters,
          value.teldeDorDevice)
    }
  }

  object TeldeDorDevice: Adapter<StripeDeviceRegistrationQuery.TeldeDorDevice> {
    val RESPONSE_NAMES: List<String> = listOf("remoteObjectId", "locationId",
        "responseStatusCode", "responseBody")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): StripeDeviceRegistrationQuery.TeldeDorDevice {
      var _remoteObjectId: String? = null
      var _locationId: String? = null
      var _responseStatusCode: Int? = null
      // Typed Any? so that responseBody can hold whatever JSON value NullableAnyAdapter reads, not
      // just one fixed shape.
      var _responseBody: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _remoteObjectId =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _locationId =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // For {"remoteObjectId":"r1","responseStatusCode":200}, selectName gives 0 and then 2.
          // locationId and responseBody stay null because their keys never appear.
          2 -> _responseStatusCode =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _responseBody =
              NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every value is passed through unchecked, so a device object with none of the four keys
      // still builds, with all four properties null.
      return StripeDeviceRegistrationQuery.TeldeDorDevice(
        remoteObjectId = _remoteObjectId,
        locationId = _locationId,
        responseStatusCode = _responseStatusCode,
        responseBody = _responseBody
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StripeDeviceRegistrationQuery.TeldeDorDevice
    ) {
      // All four names are always written, with JSON null for null properties. The output
      // therefore contains every key even when the parsed input lacked some.
      writer.name("remoteObjectId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.remoteObjectId)

      writer.name("locationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.locationId)

      writer.name("responseStatusCode")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.responseStatusCode)

      writer.name("responseBody")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.responseBody)
    }
  }
}
