/*
 * Parses and writes the response of DeviceLogsRequestedQuery: a nullable pointOfSaleDevice object
 * holding one required logsRequested flag. Data hands that object to PointOfSaleDevice through
 * obj().nullable(), so a JSON null gives a null device, while a device that is present must carry
 * the flag.
 */
package com.admin.queries.adapter

import com.admin.queries.DeviceLogsRequestedQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DeviceLogsRequestedQuery_ResponseAdapter {
  object Data : Adapter<DeviceLogsRequestedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "pointOfSaleDevice",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceLogsRequestedQuery.Data {
      var pointOfSaleDevice: DeviceLogsRequestedQuery.PointOfSaleDevice? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into null before obj() would try to open an object.
          0 -> pointOfSaleDevice =
              PointOfSaleDevice.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeviceLogsRequestedQuery.Data(
        pointOfSaleDevice = pointOfSaleDevice
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceLogsRequestedQuery.Data) {
      writer.name("pointOfSaleDevice")
      // The name is always written; a null device is written as a JSON null.
      PointOfSaleDevice.obj().nullable().toJson(writer, customScalarAdapters, value.pointOfSaleDevice)
    }
  }

  object PointOfSaleDevice : Adapter<DeviceLogsRequestedQuery.PointOfSaleDevice> {
    val RESPONSE_NAMES: List<String> = listOf(
      "logsRequested",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeviceLogsRequestedQuery.PointOfSaleDevice {
      var logsRequested: Boolean? = null
      // Stops at the first selectName result other than 0; a repeated logsRequested key keeps the
      // last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> logsRequested = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // logsRequested!! throws when the device object exists but lacks the flag; for example, {}
      // fails while {"logsRequested": false} yields false.
      return DeviceLogsRequestedQuery.PointOfSaleDevice(
        logsRequested = logsRequested!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeviceLogsRequestedQuery.PointOfSaleDevice) {
      writer.name("logsRequested")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.logsRequested)
    }
  }
}
