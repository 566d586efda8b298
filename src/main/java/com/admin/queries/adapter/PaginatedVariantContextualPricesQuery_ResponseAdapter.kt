/*
 * Converts the JSON response of a paginated variant contextual-price query into its Kotlin model
 * and back, with one nested adapter per level: Data holds ProductVariants, which holds a list of
 * Edge plus a PageInfo, and each Edge holds a cursor and a Variant. Each fromJson loops over the
 * field names it knows, keeps each value in a nullable local and then builds the model. A field
 * that never arrives makes the `!!` throw a NullPointerException. Variant reads its own typename,
 * then rewinds the reader so the shared price fragment adapter can parse the same JSON object a
 * second time.
 */
package com.admin.queries.adapter

import com.admin.fragment.VariantContextualPriceImpl_ResponseAdapter
import com.admin.queries.PaginatedVariantContextualPricesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PaginatedVariantContextualPricesQuery_ResponseAdapter {
  object Data : Adapter<PaginatedVariantContextualPricesQuery.Data> {
    /**
     * Positions in this list are the indexes that selectName returns and that the when branches
     * match, so any reordering of the names must be repeated in the branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "productVariants"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PaginatedVariantContextualPricesQuery.Data {
      var productVariants: PaginatedVariantContextualPricesQuery.ProductVariants? = null
      while (true) {
        // Any result other than a listed index ends the loop; the obj() wrapper used by callers
        // handles entering and leaving the JSON object itself.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productVariants = ProductVariants.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedVariantContextualPricesQuery.Data(
        productVariants = productVariants!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedVariantContextualPricesQuery. Data
    ) {
      // Only the name is written here; the nested adapter, wrapped with obj(), writes the braces
      // of the value.
      writer.name("productVariants")
      ProductVariants.obj().toJson(writer, customScalarAdapters, value.productVariants
      )
    }
  }

  object ProductVariants : Adapter<PaginatedVariantContextualPricesQuery.ProductVariants> {
    val RESPONSE_NAMES: List<String> = listOf(
      "edges",
      "pageInfo"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PaginatedVariantContextualPricesQuery.ProductVariants {
      var edges: List<PaginatedVariantContextualPricesQuery.Edge>? = null
      var pageInfo: PaginatedVariantContextualPricesQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the Edge adapter to each element in order, so an
          // empty array gives an empty list, not null.
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both edges and pageInfo must have appeared in the response; if either is missing, the `!!`
      // throws before any model is built.
      return PaginatedVariantContextualPricesQuery.ProductVariants(
        edges = edges!!,
        pageInfo = pageInfo!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedVariantContextualPricesQuery. ProductVariants
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo
      )
    }
  }

  object Edge : Adapter<PaginatedVariantContextualPricesQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf(
      "cursor",
      "variant"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PaginatedVariantContextualPricesQuery.Edge {
      var cursor: String? = null
      var variant: PaginatedVariantContextualPricesQuery.Variant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks for the buffered object form, which keeps the variant's fields
          // available so Variant.fromJson can rewind over them.
          1 -> variant = Variant.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing cursor or variant throws a NullPointerException at the `!!` instead of producing
      // a partial edge.
      return PaginatedVariantContextualPricesQuery.Edge(
        cursor = cursor!!,
        variant = variant!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedVariantContextualPricesQuery. Edge
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("variant")
      Variant.obj(true).toJson(writer, customScalarAdapters, value.variant)
    }
  }

  object PageInfo : Adapter<PaginatedVariantContextualPricesQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PaginatedVariantContextualPricesQuery.PageInfo {
      var hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without hasNextPage fails here, even when the edges before it parsed without
      // error.
      return PaginatedVariantContextualPricesQuery.PageInfo(
        hasNextPage = hasNextPage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedVariantContextualPricesQuery. PageInfo
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  object Variant : Adapter<PaginatedVariantContextualPricesQuery.Variant> {
    /**
     * Only __typename is picked up in the first pass; every other variant field is left for the
     * fragment adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): PaginatedVariantContextualPricesQuery.Variant {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The same object is read again for its fragments
      reader.rewind()
      // Fragments rewinds again on its own, so its read starts at the first field of the variant
      // object, whatever this loop consumed.
      val fragments =
          Fragments.fromJson(reader, customScalarAdapters)

      return PaginatedVariantContextualPricesQuery.Variant(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedVariantContextualPricesQuery.Variant
    ) {
      // The fragment's fields are written straight after __typename with no name of their own, so
      // both land in the one variant object rather than in a nested one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<PaginatedVariantContextualPricesQuery.Variant.Fragments> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): PaginatedVariantContextualPricesQuery.Variant.Fragments {
        // Rewinding here too makes Fragments independent of where its caller left the reader, at
        // the cost of reading the object again.
        reader.rewind()
        // The fragment adapter receives the reader at the start of the whole variant object and
        // builds the price data from it.
        val variantContextualPrice =
            VariantContextualPriceImpl_ResponseAdapter.VariantContextualPrice.fromJson(reader, customScalarAdapters)

        return PaginatedVariantContextualPricesQuery.Variant.Fragments(
          variantContextualPrice = variantContextualPrice
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaginatedVariantContextualPricesQuery.Variant.Fragments
      ) {
        // Writing mirrors reading: no field name is emitted for the fragment, so its output merges
        // into the variant object that Variant.toJson is writing.
        VariantContextualPriceImpl_ResponseAdapter.VariantContextualPrice.toJson(writer, customScalarAdapters, value.variantContextualPrice)
      }
    }
  }
}
