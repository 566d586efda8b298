/*
 * Converts a paginated tax override region result between JSON and the nested
 * TaxOverrideRegionConnection data classes. The connection adapter reads its nodes as a list
 * through Node and its pageInfo through PageInfo. Each Node reads its zone through Zone, which
 * passes zoneType to a separate type adapter. Each fromJson matches keys against its
 * RESPONSE_NAMES, keeps the values in nullable locals, and builds the result only after the
 * object's keys run out. Nested adapters are wrapped with obj(), which opens and closes the JSON
 * object around them, so a direct caller must already be inside the object.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.TaxOverrideZoneType
import com.beldebex.type.adapter.TaxOverrideZoneType_ResponseAdapter

public object TaxOverrideRegionConnectionImpl_ResponseAdapter {
  public object TaxOverrideRegionConnection : Adapter<com.beldebex.fragment.TaxOverrideRegionConnection> {
    /**
     * Position in this list fixes the index that selectName returns and that the when branches
     * test. If you reorder the list without changing the branches, values go to the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "nodes",
      "pageInfo"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.TaxOverrideRegionConnection {
      var _nodes: List<com.beldebex.fragment.TaxOverrideRegionConnection.Node>? = null
      var _pageInfo: com.beldebex.fragment.TaxOverrideRegionConnection.PageInfo? = null
      while (true) {
        // selectName gives the position of the next key in RESPONSE_NAMES, so keys may arrive in
        // any order. A repeated key overwrites the earlier value, and any result outside the
        // listed indexes ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and obj() wraps each element as an object, so nodes must be
          // an array of objects. An empty array gives an empty list.
          0 -> _nodes = Node.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the nodes or pageInfo key never appeared, the !! throws a NullPointerException instead
      // of building a partly filled connection.
      return com.beldebex.fragment.TaxOverrideRegionConnection(
        nodes = _nodes!!,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.TaxOverrideRegionConnection,
    ) {
      // Keys are written in RESPONSE_NAMES order. fromJson accepts this order as well as any
      // other, so the output reads back field for field.
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)

      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  public object PageInfo : Adapter<com.beldebex.fragment.TaxOverrideRegionConnection.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
      "endCursor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.TaxOverrideRegionConnection.PageInfo {
      var _hasNextPage: Boolean? = null
      // endCursor stays null both when the key is absent and when the JSON holds null, so the two
      // cases look the same after parsing.
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only hasNextPage is required here. It throws at !! when missing, while endCursor passes
      // through as read.
      return com.beldebex.fragment.TaxOverrideRegionConnection.PageInfo(
        hasNextPage = _hasNextPage!!,
        endCursor = _endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.TaxOverrideRegionConnection.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  public object Node : Adapter<com.beldebex.fragment.TaxOverrideRegionConnection.Node> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "rate",
      "zone",
      "stateWide"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.TaxOverrideRegionConnection.Node {
      var _rate: Double? = null
      var _zone: com.beldebex.fragment.TaxOverrideRegionConnection.Zone? = null
      var _stateWide: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rate = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // zone is a nested object, so obj() enters it before Zone.fromJson runs and leaves it
          // afterwards.
          1 -> _zone = Zone.obj().fromJson(reader, customScalarAdapters)
          2 -> _stateWide = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three node fields are required: a missing rate, zone or stateWide key throws at !!.
      return com.beldebex.fragment.TaxOverrideRegionConnection.Node(
        rate = _rate!!,
        zone = _zone!!,
        stateWide = _stateWide!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.TaxOverrideRegionConnection.Node,
    ) {
      writer.name("rate")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.rate)

      writer.name("zone")
      Zone.obj().toJson(writer, customScalarAdapters, value.zone)

      writer.name("stateWide")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.stateWide)
    }
  }

  public object Zone : Adapter<com.beldebex.fragment.TaxOverrideRegionConnection.Zone> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "code",
      "rate",
      "zoneType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.TaxOverrideRegionConnection.Zone {
      var _id: String? = null
      var _code: String? = null
      var _rate: Double? = null
      var _zoneType: TaxOverrideZoneType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // code is the only optional zone field; id, rate and zoneType are read with non-null
          // adapters and checked with !! below.
          1 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _rate = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Unlike TaxRateFields.zoneType, this enum gets no nullable() wrapper, so the Zone
          // treats it as required.
          3 -> _zoneType = TaxOverrideZoneType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.beldebex.fragment.TaxOverrideRegionConnection.Zone(
        id = _id!!,
        code = _code,
        rate = _rate!!,
        zoneType = _zoneType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.TaxOverrideRegionConnection.Zone,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("rate")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.rate)

      writer.name("zoneType")
      TaxOverrideZoneType_ResponseAdapter.toJson(writer, customScalarAdapters, value.zoneType)
    }
  }
}
