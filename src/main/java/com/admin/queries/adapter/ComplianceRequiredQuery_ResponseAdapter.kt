/*
 * Converts the JSON response of ComplianceRequiredQuery into nested Data, RetailPrivateData and
 * ComplianceRequiredV2 objects and writes them back out. At each level, fromJson matches keys
 * against that level's RESPONSE_NAMES, passes the value to the adapter one level down, and builds
 * the object once the key loop ends. toJson walks the same chain, writing each name before its
 * value. Every field here is required, so a missing key surfaces as a NullPointerException from !!
 * rather than as a default.
 */
package com.admin.queries.adapter

import com.admin.queries.ComplianceRequiredQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ComplianceRequiredQuery_ResponseAdapter {
  object Data : Adapter<ComplianceRequiredQuery.Data> {
    /**
     * A name's position in this list is the value selectName returns for it, so the order must
     * match the branches of the when in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "retailPrivateData",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplianceRequiredQuery.Data {
      var retailPrivateData: ComplianceRequiredQuery.RetailPrivateData? = null
      // Reads key by key until selectName yields anything other than 0; a repeated key overwrites
      // the value read earlier.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so that it consumes the braces of the nested JSON
          // object itself.
          0 -> retailPrivateData = RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // retailPrivateData!! throws if the key never appeared or held null, because the field is
      // non-nullable.
      return ComplianceRequiredQuery.Data(
        retailPrivateData = retailPrivateData!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComplianceRequiredQuery.Data) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }
  }

  object RetailPrivateData : Adapter<ComplianceRequiredQuery.RetailPrivateData> {
    val RESPONSE_NAMES: List<String> = listOf(
      "complianceRequiredV2",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplianceRequiredQuery.RetailPrivateData {
      var complianceRequiredV2: ComplianceRequiredQuery.ComplianceRequiredV2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> complianceRequiredV2 = ComplianceRequiredV2.obj()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ComplianceRequiredQuery.RetailPrivateData(
        complianceRequiredV2 = complianceRequiredV2!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComplianceRequiredQuery.RetailPrivateData) {
      writer.name("complianceRequiredV2")
      ComplianceRequiredV2.obj()
          .toJson(writer, customScalarAdapters, value.complianceRequiredV2)
    }
  }

  object ComplianceRequiredV2 : Adapter<ComplianceRequiredQuery.ComplianceRequiredV2> {
    /**
     * With two names, selectName yields 0 for tseCompliance and 1 for rtCompliance, matching the
     * two branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "tseCompliance",
      "rtCompliance",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplianceRequiredQuery.ComplianceRequiredV2 {
      var tseCompliance: Boolean? = null
      var rtCompliance: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tseCompliance = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> rtCompliance = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both flags must have been read; for example, a payload holding only "tseCompliance": true
      // fails at rtCompliance!!.
      return ComplianceRequiredQuery.ComplianceRequiredV2(
        tseCompliance = tseCompliance!!,
        rtCompliance = rtCompliance!!
      )
    }

    /**
     * Writes both fields in list order with no braces of its own, because the obj() wrapper used
     * by RetailPrivateData supplies them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ComplianceRequiredQuery.ComplianceRequiredV2) {
      writer.name("tseCompliance")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.tseCompliance)

      writer.name("rtCompliance")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.rtCompliance)
    }
  }
}
