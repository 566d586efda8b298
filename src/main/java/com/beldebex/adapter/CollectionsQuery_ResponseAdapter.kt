/*
 * Reads and writes the CollectionsQuery result classes as JSON, with one adapter object per
 * nesting level. Parsing starts at Data and descends through Collections and Edge to Node, and
 * each level hands its matched fields to the next adapter, wrapped in obj() for objects and list()
 * for the edges array. Every fromJson loops on selectName until it yields no listed index, then
 * builds the class with `!!`, so a missing field throws. Every toJson writes only names and
 * values, and the obj() wrapper supplies the surrounding object.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.beldebex.CollectionsQuery

object CollectionsQuery_ResponseAdapter {
  object Data : Adapter<CollectionsQuery.Data> {
    /**
     * selectName returns a position in this list, so the order here must match the branch numbers
     * in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "collections"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionsQuery.Data {
      var collections: CollectionsQuery.Collections? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the Collections adapter read the enclosing braces, so that adapter only
          // sees field names.
          0 -> collections = Collections.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionsQuery.Data(
        collections = collections!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionsQuery.Data
    ) {
      writer.name("collections")
      Collections.obj().toJson(writer, customScalarAdapters, value.collections)
    }
  }

  object Collections : Adapter<CollectionsQuery.Collections> {
    val RESPONSE_NAMES: List<String> = listOf(
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionsQuery.Collections {
      var edges: List<CollectionsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the Edge adapter to each element, and an empty
          // array gives an empty list, which passes the `!!` below.
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionsQuery.Collections(
        edges = edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionsQuery.Collections
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<CollectionsQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf(
      "cursor",
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionsQuery.Edge {
      var cursor: String? = null
      var node: CollectionsQuery.Node? = null
      // Fields may arrive in any order: if node comes before cursor, selectName returns 1 then 0,
      // and both variables are still filled before the loop ends.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionsQuery.Edge(
        cursor = cursor!!,
        node = node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionsQuery.Edge
    ) {
      // Cursor is always written before node, whatever order they were read in.
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<CollectionsQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionsQuery.Node {
      var id: String? = null
      var title: String? = null
      while (true) {
        // Example: for {"id":"7","title":"Sale"} the calls return 0, then 1, then a value outside
        // the list that breaks the loop, giving Node("7", "Sale").
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionsQuery.Node(
        id = id!!,
        title = title!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CollectionsQuery.Node
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
