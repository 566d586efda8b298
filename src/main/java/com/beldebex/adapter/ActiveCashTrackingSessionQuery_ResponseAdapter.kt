/*
 * Converts the JSON response of the active cash tracking session query to and from its Kotlin data
 * classes, with one adapter object per nested type. Data delegates pointOfSaleDevice to
 * PointOfSaleDevice, which in turn delegates its two session objects to their own adapters. Each
 * fromJson loop calls selectName against its RESPONSE_NAMES and fills a local variable for the
 * matched index, leaving the loop on any other result. Each toJson writes every key in a fixed
 * order, and nullable fields are written even when they are null.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.ActiveCashTrackingSessionQuery
import kotlinx.datetime.Instant

object ActiveCashTrackingSessionQuery_ResponseAdapter {
  object Data : Adapter<ActiveCashTrackingSessionQuery.Data> {
    /**
     * Each position in this list is the index handled by the matching when branch in fromJson, so
     * reordering the list without the branches puts values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("pointOfSaleDevice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveCashTrackingSessionQuery.Data {
      // Stays null when the key never appears, which gives the same result as an explicit JSON
      // null.
      var _pointOfSaleDevice: ActiveCashTrackingSessionQuery.PointOfSaleDevice? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts a JSON null, and obj() consumes the nested object's braces so
          // PointOfSaleDevice.fromJson reads only its own fields.
          0 -> _pointOfSaleDevice = PointOfSaleDevice.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActiveCashTrackingSessionQuery.Data(
        pointOfSaleDevice = _pointOfSaleDevice
      )
    }

    /**
     * Writes only a name and value, so the enclosing object must already be open, as obj() does
     * for callers.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveCashTrackingSessionQuery.Data) {
      writer.name("pointOfSaleDevice")
      PointOfSaleDevice.obj().nullable().toJson(writer, customScalarAdapters, value.pointOfSaleDevice)
    }
  }

  object PointOfSaleDevice : Adapter<ActiveCashTrackingSessionQuery.PointOfSaleDevice> {
    /**
     * selectName maps each key to its index, so these three fields are filled whatever order they
     * arrive in the JSON.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "activeCashTrackingSession", "lastClosedCashTrackingSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveCashTrackingSessionQuery.PointOfSaleDevice {
      var _id: String? = null
      var _activeCashTrackingSession: ActiveCashTrackingSessionQuery.ActiveCashTrackingSession? = null
      var _lastClosedCashTrackingSession: ActiveCashTrackingSessionQuery.LastClosedCashTrackingSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _activeCashTrackingSession = ActiveCashTrackingSession.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _lastClosedCashTrackingSession = LastClosedCashTrackingSession.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required: if the key never appeared, _id!! throws and the whole parse fails instead
      // of producing a device.
      return ActiveCashTrackingSessionQuery.PointOfSaleDevice(
        id = _id!!,
        activeCashTrackingSession = _activeCashTrackingSession,
        lastClosedCashTrackingSession = _lastClosedCashTrackingSession
      )
    }

    /**
     * Writing all three keys, including null sessions, means reading this output back yields an
     * equal object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveCashTrackingSessionQuery.PointOfSaleDevice) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("activeCashTrackingSession")
      ActiveCashTrackingSession.obj().nullable().toJson(writer, customScalarAdapters, value.activeCashTrackingSession)

      writer.name("lastClosedCashTrackingSession")
      LastClosedCashTrackingSession.obj().nullable().toJson(writer, customScalarAdapters, value.lastClosedCashTrackingSession)
    }
  }

  object LastClosedCashTrackingSession : Adapter<ActiveCashTrackingSessionQuery.LastClosedCashTrackingSession> {
    val RESPONSE_NAMES: List<String> = listOf("closingTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveCashTrackingSessionQuery.LastClosedCashTrackingSession {
      var _closingTime: Instant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The closing time is read by KotlinxInstantAdapter as a kotlinx.datetime Instant, and a
          // JSON null yields null.
          0 -> _closingTime = KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent closingTime key and an explicit null both produce null here and cannot be told
      // apart.
      return ActiveCashTrackingSessionQuery.LastClosedCashTrackingSession(
        closingTime = _closingTime
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveCashTrackingSessionQuery.LastClosedCashTrackingSession) {
      writer.name("closingTime")
      KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.closingTime)
    }
  }

  object ActiveCashTrackingSession : Adapter<ActiveCashTrackingSessionQuery.ActiveCashTrackingSession> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveCashTrackingSessionQuery.ActiveCashTrackingSession {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in PointOfSaleDevice, a missing id makes !! throw.
      return ActiveCashTrackingSessionQuery.ActiveCashTrackingSession(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveCashTrackingSessionQuery.ActiveCashTrackingSession) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
