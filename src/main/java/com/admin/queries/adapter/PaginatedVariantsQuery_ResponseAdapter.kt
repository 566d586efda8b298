/*
 * Turns the JSON response of the paginated variants query into PaginatedVariantsQuery model
 * objects and writes them back out, with one nested adapter for each level of the response. Data
 * reads productVariants, which reads an edges list and a pageInfo object. Each Edge holds a cursor
 * string and a Variant, and PageInfo holds hasNextPage. Every fromJson uses the same loop: it
 * collects fields by their index in RESPONSE_NAMES, then builds the model with !!, so a missing
 * required field throws. Variant reads only __typename, rewinds the reader and hands the same JSON
 * object to the OfflineVariantAttributes fragment adapter.
 */
package com.admin.queries.adapter

import com.admin.fragment.OfflineVariantAttributesImpl_ResponseAdapter
import com.admin.queries.PaginatedVariantsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION")
object PaginatedVariantsQuery_ResponseAdapter {
  object Data : Adapter<PaginatedVariantsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedVariantsQuery.Data {
      var _productVariants: PaginatedVariantsQuery.ProductVariants? = null
      while(true) {
        // selectName gives the field's position in RESPONSE_NAMES, so case 0 must stay in step
        // with the order of that list; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productVariants = ProductVariants.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If productVariants never appeared, _productVariants is still null and !! throws a
      // NullPointerException instead of building a partial Data.
      return PaginatedVariantsQuery.Data(
        productVariants = _productVariants!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedVariantsQuery.Data,
    ) {
      writer.name("productVariants")
      // obj() wraps the nested adapter so that productVariants is written as its own JSON object,
      // the same wrapper fromJson uses to read it.
      ProductVariants.obj().toJson(writer, customScalarAdapters, value.productVariants)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "productVariants",
    )
  }

  object ProductVariants : Adapter<PaginatedVariantsQuery.ProductVariants> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedVariantsQuery.ProductVariants {
      var _edges: List<PaginatedVariantsQuery.Edge>? = null
      var _pageInfo: PaginatedVariantsQuery.PageInfo? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges is read as a JSON array of objects; an empty array yields an empty list, which
          // is still non-null and passes the !! check below.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both edges and pageInfo are required; the order in which they arrive does not matter,
      // because each is assigned by index, but a response lacking either one throws here.
      return PaginatedVariantsQuery.ProductVariants(
        edges = _edges!!,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedVariantsQuery.ProductVariants,
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)

      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "edges",
      "pageInfo",
    )
  }

  object Edge : Adapter<PaginatedVariantsQuery.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedVariantsQuery.Edge {
      var _cursor: String? = null
      var _variant: PaginatedVariantsQuery.Variant? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the other obj() calls, this one passes true, because Variant.fromJson rewinds
          // the reader to go over the same object twice.
          1 -> _variant = Variant.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedVariantsQuery.Edge(
        cursor = _cursor!!,
        variant = _variant!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedVariantsQuery.Edge,
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

      writer.name("variant")
      // Writes the variant as a nested object whose body is __typename followed by the fragment's
      // fields.
      Variant.obj(true).toJson(writer, customScalarAdapters, value.variant)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "cursor",
      "variant",
    )
  }

  object PageInfo : Adapter<PaginatedVariantsQuery.PageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedVariantsQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // hasNextPage has no default, so a response without it throws rather than being read as
      // false.
      return PaginatedVariantsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedVariantsQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
    )
  }

  /**
   * Builds a variant from two passes over one JSON object: a first pass that picks out only
   * __typename, and a second pass, after rewinding, in which the fragment adapter reads the rest
   * of the fields.
   */
  object Variant : Adapter<PaginatedVariantsQuery.Variant> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedVariantsQuery.Variant {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The typename loop may have passed over fields the fragment needs, so the reader is moved
      // back to the start of this object first; without the rewind the fragment would start where
      // the loop stopped.
      reader.rewind()
      val __fragments = Fragments.fromJson(reader, customScalarAdapters)
      return PaginatedVariantsQuery.Variant(
        __typename = __typename!!,
        fragments = __fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedVariantsQuery.Variant,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before the fragment, so its fields go into the same object right after
      // __typename rather than under a nested key.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Only __typename is listed; every other field of the variant is left to the fragment adapter
     * on the second pass.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    /**
     * Reads the fragment fields from the same object again after rewinding the reader.
     */
    private object Fragments : Adapter<PaginatedVariantsQuery.Variant.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PaginatedVariantsQuery.Variant.Fragments {
        reader.rewind()
        val offlineVariantAttributes =
            OfflineVariantAttributesImpl_ResponseAdapter.OfflineVariantAttributes.fromJson(reader, customScalarAdapters)
        return PaginatedVariantsQuery.Variant.Fragments(
          offlineVariantAttributes = offlineVariantAttributes
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PaginatedVariantsQuery.Variant.Fragments,
      ) {
        OfflineVariantAttributesImpl_ResponseAdapter.OfflineVariantAttributes.toJson(writer, customScalarAdapters, value.offlineVariantAttributes)
      }
    }
  }
}
