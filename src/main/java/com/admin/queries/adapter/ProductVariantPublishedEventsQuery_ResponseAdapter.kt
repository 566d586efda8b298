/*
 * Converts the JSON response of the published product variants query into its Kotlin model and
 * back, with one nested adapter per response object. Parsing runs from Data down through
 * RetailPrivateData, PublishedProductVariants, PageInfo and a list of Edge. Each parent hands its
 * child to the child's adapter wrapped with obj(), which opens and closes the JSON object around
 * the child's field reads. Each fromJson matches fields by their index in its own RESPONSE_NAMES
 * list, and afterwards requires every listed field to have been seen. Node is the one place that
 * reads an object twice: it is wrapped as a buffered object so it can rewind and pass the same
 * fields to the fragment adapter.
 */
package com.admin.queries.adapter

import com.admin.fragment.OfflineVariantAttributesImpl_ResponseAdapter
import com.admin.queries.ProductVariantPublishedEventsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ProductVariantPublishedEventsQuery_ResponseAdapter {
  object Data : Adapter<ProductVariantPublishedEventsQuery.Data> {
    /**
     * selectName returns a position in this list, and the when branches below match on that
     * position, so reordering the list without reordering the branches would route values to the
     * wrong fields.
     */
    val RESPONSE_NAMES = listOf("retailPrivateData")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductVariantPublishedEventsQuery.Data {
      var retailPrivateData: ProductVariantPublishedEventsQuery.RetailPrivateData? = null
      while (true) {
        // The loop keeps reading while selectName finds a listed name, and the else branch ends
        // it; fields not in RESPONSE_NAMES never reach a branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> retailPrivateData = RetailPrivateData.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if the response lacked the field, so a missing required field fails the
      // whole parse rather than yielding a partly filled model.
      return ProductVariantPublishedEventsQuery.Data(
        retailPrivateData = retailPrivateData!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductVariantPublishedEventsQuery.Data,
    ) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }
  }

  object Edge : Adapter<ProductVariantPublishedEventsQuery.Edge> {
    /**
     * Index 0 is cursor and index 1 is node, so when selectName meets "node" it returns 1 and the
     * node branch runs.
     */
    val RESPONSE_NAMES = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductVariantPublishedEventsQuery.Edge {
      var cursor: String? = null
      var node: ProductVariantPublishedEventsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object so that Node.fromJson can call rewind; with a plain
          // obj() the reader could not go back over fields it has already consumed.
          1 -> node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so an edge missing either cursor or node fails the parse.
      return ProductVariantPublishedEventsQuery.Edge(
        cursor = cursor!!,
        node = node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductVariantPublishedEventsQuery.Edge,
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ProductVariantPublishedEventsQuery.Node> {
    /**
     * Only __typename is read directly; the node's remaining fields are read by the fragment
     * adapter after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductVariantPublishedEventsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of the buffered node object, so the fragment
      // adapter sees every field, including those the loop above skipped.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return ProductVariantPublishedEventsQuery.Node(
        __typename = __typename!!,
        fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductVariantPublishedEventsQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename rather than into
      // a nested object, matching the flat object they were read from.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<ProductVariantPublishedEventsQuery.Node.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ProductVariantPublishedEventsQuery.Node.Fragments {
        // Rewinds again so the fragment adapter always starts from the first field, whatever
        // position the caller left the reader at.
        reader.rewind()
        val offlineVariantAttributes =
            OfflineVariantAttributesImpl_ResponseAdapter.OfflineVariantAttributes.fromJson(reader,
            customScalarAdapters)
        return ProductVariantPublishedEventsQuery.Node.Fragments(
          offlineVariantAttributes = offlineVariantAttributes
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProductVariantPublishedEventsQuery.Node.Fragments,
      ) {
        OfflineVariantAttributesImpl_ResponseAdapter.OfflineVariantAttributes.toJson(writer,
            customScalarAdapters, value.offlineVariantAttributes)
      }
    }
  }

  object PageInfo : Adapter<ProductVariantPublishedEventsQuery.PageInfo> {
    val RESPONSE_NAMES = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductVariantPublishedEventsQuery.PageInfo {
      var hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no default when hasNextPage is absent; the !! makes its absence a parse failure.
      return ProductVariantPublishedEventsQuery.PageInfo(
        hasNextPage = hasNextPage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductVariantPublishedEventsQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object PublishedProductVariants : Adapter<ProductVariantPublishedEventsQuery.PublishedProductVariants> {
    val RESPONSE_NAMES = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductVariantPublishedEventsQuery.PublishedProductVariants {
      var pageInfo: ProductVariantPublishedEventsQuery.PageInfo? = null
      var edges: List<ProductVariantPublishedEventsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies Edge.obj() to each element. An empty array
          // yields an empty list, while a missing edges field fails at the !! below.
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductVariantPublishedEventsQuery.PublishedProductVariants(
        pageInfo = pageInfo!!,
        edges = edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductVariantPublishedEventsQuery.PublishedProductVariants,
    ) {
      // toJson always writes fields in RESPONSE_NAMES order, but reading matches fields by name,
      // so input in either order parses the same.
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object RetailPrivateData : Adapter<ProductVariantPublishedEventsQuery.RetailPrivateData> {
    val RESPONSE_NAMES = listOf("publishedProductVariants")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductVariantPublishedEventsQuery.RetailPrivateData {
      var publishedProductVariants:
          ProductVariantPublishedEventsQuery.PublishedProductVariants? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This is the only path to the paginated data; Data reaches PublishedProductVariants
          // solely through this field.
          0 -> publishedProductVariants = PublishedProductVariants.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductVariantPublishedEventsQuery.RetailPrivateData(
        publishedProductVariants = publishedProductVariants!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductVariantPublishedEventsQuery.RetailPrivateData,
    ) {
      writer.name("publishedProductVariants")
      PublishedProductVariants.obj().toJson(writer, customScalarAdapters,
          value.publishedProductVariants)
    }
  }
}
