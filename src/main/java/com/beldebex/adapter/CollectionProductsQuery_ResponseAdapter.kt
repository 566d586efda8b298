/*
 * Reads and writes the JSON response of CollectionProductsQuery as a tree of nested objects: an
 * optional collection with an id and a products connection, whose edges each carry a cursor and a
 * node, plus a pageInfo. Each nested adapter's fromJson calls selectName in a loop over its
 * RESPONSE_NAMES, sends each match by index to the child adapter, and builds the model once the
 * loop stops. toJson writes the same keys in the same order. Parents reach children through obj(),
 * list() and nullable() wrappers, so each child adapter runs with the reader or writer already
 * inside its object.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.CollectionProductsQuery

object CollectionProductsQuery_ResponseAdapter {
  object Data : Adapter<CollectionProductsQuery.Data> {
    /**
     * selectName returns the position of the matched name in this list, and the when branches rely
     * on that position. If the list is reordered without changing the branches, values end up in
     * the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("collection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionProductsQuery.Data {
      var _collection: CollectionProductsQuery.Collection? = null
      // The loop stops on the first selectName result that has no branch below, then builds the
      // object from whatever was collected.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Collection may be null. nullable() turns a JSON null into a null field, and a missing
          // key also leaves _collection null, because it starts that way.
          0 -> _collection = Collection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionProductsQuery.Data(
        collection = _collection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionProductsQuery.Data
    ) {
      // The key is written even when collection is null, so a null collection is written out as an
      // explicit JSON null rather than left out.
      writer.name("collection")
      Collection.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
    }
  }

  object Collection : Adapter<CollectionProductsQuery.Collection> {
    val RESPONSE_NAMES: List<String> = listOf("id", "products")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionProductsQuery.Collection {
      var _id: String? = null
      var _products: CollectionProductsQuery.Products? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _products = Products.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks make both keys required. If either is missing, this throws a
      // NullPointerException instead of returning a partly filled Collection.
      return CollectionProductsQuery.Collection(
        id = _id!!,
        products = _products!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionProductsQuery.Collection
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("products")
      Products.obj().toJson(writer, customScalarAdapters, value.products)
    }
  }

  object Products : Adapter<CollectionProductsQuery.Products> {
    val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionProductsQuery.Products {
      var _edges: List<CollectionProductsQuery.Edge>? = null
      var _pageInfo: CollectionProductsQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads every array element with Edge.obj(). An empty array gives an empty list,
          // which passes the !! check below; a missing edges key does not.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both edges and pageInfo must be present, otherwise the !! checks throw here.
      return CollectionProductsQuery.Products(
        edges = _edges!!,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionProductsQuery.Products
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<CollectionProductsQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionProductsQuery.Edge {
      var _cursor: String? = null
      var _node: CollectionProductsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every edge must carry both a cursor and a node. One incomplete edge makes the whole edges
      // list, and so the whole response, fail to parse.
      return CollectionProductsQuery.Edge(
        cursor = _cursor!!,
        node = _node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionProductsQuery.Edge
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<CollectionProductsQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("legacyResourceId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionProductsQuery.Node {
      // AnyAdapter leaves the value typed as Any, shaped by whatever JSON token was read, so
      // callers must check or cast it. Only a null or missing value fails the !! check below.
      var _legacyResourceId: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _legacyResourceId = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionProductsQuery.Node(
        legacyResourceId = _legacyResourceId!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionProductsQuery.Node
    ) {
      writer.name("legacyResourceId")
      // The value is written back through AnyAdapter. For toJson to succeed, it has to be a type
      // that AnyAdapter can write.
      AnyAdapter.toJson(writer, customScalarAdapters, value.legacyResourceId)
    }
  }

  object PageInfo : Adapter<CollectionProductsQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CollectionProductsQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter expects a JSON boolean. A missing key leaves _hasNextPage null, and the
          // !! check below rejects it.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CollectionProductsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CollectionProductsQuery.PageInfo
    ) {
      // Writing mirrors reading: hasNextPage is the only field written back for pageInfo.
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
