/*
 * Reads the JSON response of PaginatedProductsQuery into its nested model classes and writes them
 * back out. The nesting runs Data to RetailPrivateData to Publication to Products, which holds a
 * list of Edge plus a PageInfo; each Edge pairs a cursor string with a Product, whose remaining
 * fields come from the ProductInformation fragment adapter. Every fromJson collects fields in a
 * selectName loop, then builds the model with !!, so a required field that never arrived throws
 * instead of yielding null. Parents reach children through obj(), which wraps the child adapter in
 * the enclosing JSON object.
 */
package com.admin.queries.adapter

import com.admin.fragment.ProductInformationImpl_ResponseAdapter
import com.admin.queries.PaginatedProductsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
public object PaginatedProductsQuery_ResponseAdapter {
  public object Data : Adapter<PaginatedProductsQuery.Data> {
    /**
     * selectName returns an index into this list, so the when branches below depend on its order;
     * here "retailPrivateData" is index 0.
     */
    public val RESPONSE_NAMES: List<String> = listOf("retailPrivateData")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductsQuery.Data {
      var _retailPrivateData: PaginatedProductsQuery.RetailPrivateData? = null

      // Each pass stores one matched field; any result other than 0 ends the loop, leaving fields
      // that never appeared as null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailPrivateData =
              RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException when the response had no retailPrivateData key, so a
      // partial response fails here rather than producing a Data.
      return PaginatedProductsQuery.Data(
        retailPrivateData = _retailPrivateData!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductsQuery.Data,
    ) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters,
          value.retailPrivateData)
    }
  }

  public object Edge : Adapter<PaginatedProductsQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("cursor", "product")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductsQuery.Edge {
      var _cursor: String? = null
      var _product: PaginatedProductsQuery.Product? = null

      while (true) {
        // Index 0 is "cursor" and 1 is "product", matching the order of RESPONSE_NAMES.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the product object so Product.fromJson can rewind the reader and
          // parse the same fields a second time for the fragment.
          1 -> _product = Product.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both cursor and product are required; if either key is missing the matching !! throws.
      return PaginatedProductsQuery.Edge(
        cursor = _cursor!!,
        product = _product!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductsQuery.Edge,
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

      writer.name("product")
      // The same buffered wrapper is used on the write side, and cursor is always written before
      // product.
      Product.obj(true).toJson(writer, customScalarAdapters, value.product)
    }
  }

  public object PageInfo : Adapter<PaginatedProductsQuery.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductsQuery.PageInfo {
      var _hasNextPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response that omits hasNextPage fails at this !!, so a PageInfo never carries a null
      // flag.
      return PaginatedProductsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductsQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * Keeps __typename itself and hands every other product field to the fragment adapter.
   */
  public object Product : Adapter<PaginatedProductsQuery.Product> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductsQuery.Product {
      var __typename: String? = null

      // Only __typename is matched here; where the loop stops does not matter because the reader
      // is rewound right after.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered product object, which is possible only
      // because Edge wraps this adapter with obj(true).
      reader.rewind()
      val _fragments = Fragments.fromJson(reader, customScalarAdapters)

      return PaginatedProductsQuery.Product(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductsQuery.Product,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields go into the same JSON object right after __typename, with no extra object
      // wrapper, so the output stays flat like the input.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Reads and writes the data of the fragments selected on this type.
     */
    private object Fragments : Adapter<PaginatedProductsQuery.Product.Fragments> {
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PaginatedProductsQuery.Product.Fragments {
        // This rewind puts the reader at the first field of the object regardless of where the
        // caller left it, so the fragment adapter sees every field, including __typename.
        reader.rewind()
        val _productInformation = ProductInformationImpl_ResponseAdapter.ProductInformation.fromJson(reader, customScalarAdapters)
        return PaginatedProductsQuery.Product.Fragments(
          productInformation = _productInformation
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PaginatedProductsQuery.Product.Fragments,
      ) {
        ProductInformationImpl_ResponseAdapter.ProductInformation.toJson(writer, customScalarAdapters, value.productInformation)
      }
    }
  }

  public object Products : Adapter<PaginatedProductsQuery.Products> {
    public val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductsQuery.Products {
      var _edges: List<PaginatedProductsQuery.Edge>? = null
      var _pageInfo: PaginatedProductsQuery.PageInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is read as an Edge object; an empty JSON array gives an empty list,
          // while a missing key trips the !! below.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both edges and pageInfo are required; a missing one throws at its !!.
      return PaginatedProductsQuery.Products(
        edges = _edges!!,
        pageInfo = _pageInfo!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductsQuery.Products,
    ) {
      writer.name("edges")
      Edge.obj().nullable().list().toJson(writer,
          customScalarAdapters, value.edges)

      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  public object Publication : Adapter<PaginatedProductsQuery.Publication> {
    public val RESPONSE_NAMES: List<String> = listOf("products")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductsQuery.Publication {
      var _products: PaginatedProductsQuery.Products? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Products is read inside its own JSON object via obj(), and the only recognised key is
          // index 0, "products".
          0 -> _products = Products.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedProductsQuery.Publication(
        products = _products!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductsQuery.Publication,
    ) {
      writer.name("products")
      Products.obj().toJson(writer, customScalarAdapters, value.products)
    }
  }

  public object RetailPrivateData : Adapter<PaginatedProductsQuery.RetailPrivateData> {
    public val RESPONSE_NAMES: List<String> = listOf("publication")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductsQuery.RetailPrivateData {
      var _publication: PaginatedProductsQuery.Publication? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // RetailPrivateData is one link in the chain; it just unwraps the publication object and
          // requires it to be present.
          0 -> _publication = Publication.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedProductsQuery.RetailPrivateData(
        publication = _publication!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductsQuery.RetailPrivateData,
    ) {
      writer.name("publication")
      Publication.obj().toJson(writer, customScalarAdapters, value.publication)
    }
  }
}
