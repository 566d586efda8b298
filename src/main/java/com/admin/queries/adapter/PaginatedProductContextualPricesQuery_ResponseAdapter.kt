/*
 * Converts the JSON response of the paginated product contextual prices query into its nested
 * Kotlin data classes and back. Each nested adapter reads one level of the response tree: Data,
 * then RetailPrivateData, then Publication, then Products, which splits into a list of Edge values
 * and a PageInfo, and each Edge holds a cursor and a Product. Reading walks down this chain by
 * handing each known field to the child adapter through obj(), and writing emits the same field
 * names in the same nesting. Product is the only level that reads its object twice: once for
 * __typename and again, after a rewind, for the ProductContextualPrice fragment fields.
 */
package com.admin.queries.adapter

import com.admin.fragment.ProductContextualPriceImpl_ResponseAdapter
import com.admin.queries.PaginatedProductContextualPricesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object PaginatedProductContextualPricesQuery_ResponseAdapter {
  object Data : Adapter<PaginatedProductContextualPricesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductContextualPricesQuery.Data {
      var _retailPrivateData: PaginatedProductContextualPricesQuery.RetailPrivateData? = null
      // selectName gives the position of the next key within RESPONSE_NAMES; position 0 passes the
      // nested object to the RetailPrivateData adapter, and any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailPrivateData =
              RetailPrivateData.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The !! throws when the loop ended without ever seeing retailPrivateData, so an incomplete
      // response fails here instead of building a Data with a missing field.
      return PaginatedProductContextualPricesQuery.Data(
        retailPrivateData = _retailPrivateData!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedProductContextualPricesQuery.Data
    ) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }

    /**
     * The index of each name here is the number matched in fromJson's when branches, so a new
     * field needs both a name here and a branch with the same index.
     */
    val RESPONSE_NAMES: List<String> = listOf("retailPrivateData")
  }

  object RetailPrivateData : Adapter<PaginatedProductContextualPricesQuery.RetailPrivateData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductContextualPricesQuery.RetailPrivateData {
      var _publication: PaginatedProductContextualPricesQuery.Publication? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _publication = Publication.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The publication key is required: if it never appeared, the !! throws while the response is
      // still being parsed.
      return PaginatedProductContextualPricesQuery.RetailPrivateData(
        publication = _publication!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedProductContextualPricesQuery.RetailPrivateData
    ) {
      writer.name("publication")
      Publication.obj().toJson(writer, customScalarAdapters, value.publication)
    }

    val RESPONSE_NAMES: List<String> = listOf("publication")
  }

  object Publication : Adapter<PaginatedProductContextualPricesQuery.Publication> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductContextualPricesQuery.Publication {
      var _products: PaginatedProductContextualPricesQuery.Products? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _products = Products.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedProductContextualPricesQuery.Publication(
        products = _products!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedProductContextualPricesQuery.Publication
    ) {
      writer.name("products")
      Products.obj().toJson(writer, customScalarAdapters, value.products)
    }

    val RESPONSE_NAMES: List<String> = listOf("products")
  }

  /**
   * Products is the level where the data fans out. It holds a list of edges plus one PageInfo, and
   * both must be present for it to be built.
   */
  object Products : Adapter<PaginatedProductContextualPricesQuery.Products> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductContextualPricesQuery.Products {
      var _edges: List<PaginatedProductContextualPricesQuery.Edge>? = null
      var _pageInfo: PaginatedProductContextualPricesQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() wraps the Edge adapter so that it reads the JSON array one element at a time,
          // with each element object going to Edge.fromJson.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The keys may arrive in either order, because the loop assigns whichever key comes next;
      // only a missing key, caught by !!, causes a failure.
      return PaginatedProductContextualPricesQuery.Products(
        edges = _edges!!,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedProductContextualPricesQuery.Products
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    /**
     * edges is index 0 and pageInfo is index 1, matching the branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")
  }

  object Edge : Adapter<PaginatedProductContextualPricesQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductContextualPricesQuery.Edge {
      var _cursor: String? = null
      var _product: PaginatedProductContextualPricesQuery.Product? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // The true argument asks obj to buffer the product object, which Product.fromJson needs
          // because it calls reader.rewind() to read that same object a second time.
          1 -> _product = Product.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedProductContextualPricesQuery.Edge(
        cursor = _cursor!!,
        product = _product!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedProductContextualPricesQuery.Edge
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("product")
      // Writing uses the same obj(true) form as reading, so one adapter configuration serves both
      // directions.
      Product.obj(true).toJson(writer, customScalarAdapters, value.product)
    }

    val RESPONSE_NAMES: List<String> = listOf("cursor", "product")
  }

  object Product : Adapter<PaginatedProductContextualPricesQuery.Product> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductContextualPricesQuery.Product {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding takes the reader back to the start of the buffered product object, so the
      // fragment adapter can read the fields that the __typename loop passed over.
      reader.rewind()
      val _fragments = Fragments.fromJson(reader, customScalarAdapters)
      // Only __typename is null-checked here; the fragments value comes straight from the
      // Fragments adapter.
      return PaginatedProductContextualPricesQuery.Product(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedProductContextualPricesQuery.Product
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragments writes its fields straight into the product object, with no key of its own, so
      // __typename and the fragment fields end up as siblings in one flat object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the fragment's fields from the product object itself rather than from a nested key,
     * which is why it has no RESPONSE_NAMES and is reached only through Product.
     */
    private object Fragments : Adapter<PaginatedProductContextualPricesQuery.Product.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PaginatedProductContextualPricesQuery.Product.Fragments {
        // Product.fromJson has already rewound once; rewinding again makes this adapter start at
        // the beginning of the object no matter how much the caller consumed.
        reader.rewind()
        val _productContextualPrice =
            ProductContextualPriceImpl_ResponseAdapter.ProductContextualPrice.fromJson(reader,
            customScalarAdapters)
        return PaginatedProductContextualPricesQuery.Product.Fragments(
          productContextualPrice = _productContextualPrice
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaginatedProductContextualPricesQuery.Product.Fragments
      ) {
        ProductContextualPriceImpl_ResponseAdapter.ProductContextualPrice.toJson(writer,
            customScalarAdapters, value.productContextualPrice)
      }
    }
  }

  object PageInfo : Adapter<PaginatedProductContextualPricesQuery.PageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductContextualPricesQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A page info without hasNextPage makes the !! throw, so callers paging through results
      // always receive a definite true or false.
      return PaginatedProductContextualPricesQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedProductContextualPricesQuery.PageInfo
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }

    val RESPONSE_NAMES: List<String> = listOf("hasNextPage")
  }
}
