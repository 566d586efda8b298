/*
 * Turns the JSON response of ProductUnpublishedEventsQuery into its model classes and writes those
 * classes back out as JSON. Each nested adapter handles one level: Data holds RetailPrivateData,
 * which holds UnpublishedProducts, which holds a PageInfo and a list of Edge, and each Edge holds
 * a cursor and a Node. Parent adapters call their children through obj(), so a child's fromJson
 * and toJson only handle the fields inside an object that is already open. The adapters keep no
 * state of their own and are used as singletons.
 */
package com.admin.queries.adapter

import com.admin.queries.ProductUnpublishedEventsQuery
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

// Response adapters used by ProductUnpublishedEventsQuery.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object ProductUnpublishedEventsQuery_ResponseAdapter {
  public object Data : Adapter<ProductUnpublishedEventsQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns, so the branches
     * in fromJson depend on this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("retailPrivateData")

    /**
     * Reads fields in whatever order the JSON gives them and stops when selectName returns an
     * index with no branch. A repeated key is assigned again, so the last value wins.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductUnpublishedEventsQuery.Data {
      var _retailPrivateData: ProductUnpublishedEventsQuery.RetailPrivateData? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailPrivateData =
              RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the field never appeared, the !! throws a NullPointerException instead of building a
      // Data without its required child.
      return ProductUnpublishedEventsQuery.Data(
        retailPrivateData = _retailPrivateData!!
      )
    }

    /**
     * Writes only the field name and the nested object. The enclosing braces come from obj() or
     * from whatever calls this adapter.
     */
    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductUnpublishedEventsQuery.Data,
    ) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }
  }

  /**
   * One page entry: an opaque cursor string paired with the unpublished product it points to.
   */
  public object Edge : Adapter<ProductUnpublishedEventsQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductUnpublishedEventsQuery.Edge {
      var _cursor: String? = null
      var _node: ProductUnpublishedEventsQuery.Node? = null

      while (true) {
        // Index 0 is cursor and index 1 is node, following RESPONSE_NAMES, so reordering that list
        // without changing these branches would assign values to the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: a missing cursor or node fails here with a NullPointerException.
      return ProductUnpublishedEventsQuery.Edge(
        cursor = _cursor!!,
        node = _node!!
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductUnpublishedEventsQuery.Edge,
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Holds the product id and the time it was unpublished, with the time as a kotlinx.datetime
   * Instant.
   */
  public object Node : Adapter<ProductUnpublishedEventsQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("productId", "unpublishedAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductUnpublishedEventsQuery.Node {
      var _productId: String? = null
      var _unpublishedAt: Instant? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productId = StringAdapter.fromJson(reader, customScalarAdapters)
          // unpublishedAt is a custom scalar that KotlinxInstantAdapter parses into an Instant, so
          // a malformed timestamp fails inside that call rather than here.
          1 -> _unpublishedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductUnpublishedEventsQuery.Node(
        productId = _productId!!,
        unpublishedAt = _unpublishedAt!!
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductUnpublishedEventsQuery.Node,
    ) {
      writer.name("productId")
      StringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("unpublishedAt")
      // Uses the same adapter as fromJson so that a value written here can be read back as an
      // equal Instant.
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.unpublishedAt)
    }
  }

  /**
   * Carries only hasNextPage, which shows whether more pages follow the current edges.
   */
  public object PageInfo : Adapter<ProductUnpublishedEventsQuery.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductUnpublishedEventsQuery.PageInfo {
      var _hasNextPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a JSON boolean, and a null hasNextPage still fails at the !!
          // below.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductUnpublishedEventsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductUnpublishedEventsQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * A single wrapper level whose only field is the unpublishedProducts connection.
   */
  public object RetailPrivateData : Adapter<ProductUnpublishedEventsQuery.RetailPrivateData> {
    public val RESPONSE_NAMES: List<String> = listOf("unpublishedProducts")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductUnpublishedEventsQuery.RetailPrivateData {
      var _unpublishedProducts: ProductUnpublishedEventsQuery.UnpublishedProducts? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unpublishedProducts =
              UnpublishedProducts.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductUnpublishedEventsQuery.RetailPrivateData(
        unpublishedProducts = _unpublishedProducts!!
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductUnpublishedEventsQuery.RetailPrivateData,
    ) {
      writer.name("unpublishedProducts")
      UnpublishedProducts.obj().toJson(writer, customScalarAdapters, value.unpublishedProducts)
    }
  }

  /**
   * A paged connection that pairs a PageInfo with the list of edges on the current page.
   */
  public object UnpublishedProducts : Adapter<ProductUnpublishedEventsQuery.UnpublishedProducts> {
    public val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductUnpublishedEventsQuery.UnpublishedProducts {
      var _pageInfo: ProductUnpublishedEventsQuery.PageInfo? = null
      var _edges: List<ProductUnpublishedEventsQuery.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies Edge.obj() to each element, so an array of three
          // objects yields a List of three Edge values in the same order. An empty array gives an
          // empty list, which the !! below accepts.
          1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // pageInfo and edges are both required, but an empty edges list still counts as present.
      return ProductUnpublishedEventsQuery.UnpublishedProducts(
        pageInfo = _pageInfo!!,
        edges = _edges!!
      )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ProductUnpublishedEventsQuery.UnpublishedProducts,
    ) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      // Writes the edges as a JSON array, with each Edge wrapped in its own object by obj().
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }
}
