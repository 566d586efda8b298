/*
 * Reads and writes TaxRateFields as one flat JSON object with four keys. fromJson collects the
 * keys in any order against RESPONSE_NAMES and stops when selectName returns an index outside
 * them. toJson writes the same four keys in list order. Both enum fields go through their type
 * adapters, and zoneType is wrapped in nullable() so a JSON null stays null.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.TaxRateApplicationType
import com.beldebex.type.TaxRateZoneType
import com.beldebex.type.adapter.TaxRateApplicationType_ResponseAdapter
import com.beldebex.type.adapter.TaxRateZoneType_ResponseAdapter

public object TaxRateFieldsImpl_ResponseAdapter {
  public object TaxRateFields : Adapter<com.beldebex.fragment.TaxRateFields> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "rate",
      "code",
      "zoneType",
      "applicationType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.TaxRateFields {
      var _rate: Double? = null
      var _code: String? = null
      var _zoneType: TaxRateZoneType? = null
      var _applicationType: TaxRateApplicationType? = null
      while (true) {
        // Indexes 0 to 3 follow the RESPONSE_NAMES order, and a repeated key overwrites the
        // earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rate = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          // zoneType is the deprecated field and the only nullable one. nullable() lets a JSON
          // null through, and an absent key also leaves it null.
          2 -> _zoneType = TaxRateZoneType_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _applicationType = TaxRateApplicationType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // rate, code and applicationType are required: if any of them is missing from the object,
      // the matching !! throws.
      return com.beldebex.fragment.TaxRateFields(
        rate = _rate!!,
        code = _code!!,
        zoneType = _zoneType,
        applicationType = _applicationType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.TaxRateFields,
    ) {
      writer.name("rate")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.rate)

      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("zoneType")
      // nullable() writes a JSON null for a null zoneType, so the zoneType key is emitted even
      // then.
      TaxRateZoneType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.zoneType)

      writer.name("applicationType")
      TaxRateApplicationType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.applicationType)
    }
  }
}
