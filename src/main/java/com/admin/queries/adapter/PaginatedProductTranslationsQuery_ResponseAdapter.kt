/*
 * Converts the JSON response of PaginatedProductTranslationsQuery to and from its Kotlin model,
 * with one Adapter object per nested selection. Reading starts at Data and goes down through
 * RetailPrivateData to ProductTranslations, which holds a list of Edge plus PageInfo; each Edge
 * wraps a Product whose translations, variants and options have their own adapters. Each fromJson
 * matches the current object's keys against its RESPONSE_NAMES with selectName, keeps each match
 * in a local var, and builds the model after the loop. Each toJson writes the same fields in
 * RESPONSE_NAMES order, passing nested objects through obj() and arrays through list().
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedProductTranslationsQuery
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

/**
 * Groups the adapters; only the objects named in fromJson and toJson calls reference each other,
 * and none keeps values between calls.
 */
public object PaginatedProductTranslationsQuery_ResponseAdapter {
  /**
   * Root adapter for the query result; its fromJson and toJson read and write the members of the
   * surrounding object, not the braces themselves.
   */
  public object Data : Adapter<PaginatedProductTranslationsQuery.Data> {
    /**
     * The when branches use positions in this list, so index 0 must stay "retailPrivateData";
     * reordering the list without renumbering the branches would store values in the wrong
     * variable.
     */
    public val RESPONSE_NAMES: List<String> = listOf("retailPrivateData")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.Data {
      var _retailPrivateData: PaginatedProductTranslationsQuery.RetailPrivateData? = null

      // Keys may arrive in any order because each one is matched by name; a key that repeats
      // overwrites the earlier value, since the branch just reassigns the var.
      while(true) {
        // Any result other than a listed index ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailPrivateData =
              RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if "retailPrivateData" never appeared or was null, so a response missing
      // this required field fails here instead of yielding a partial model.
      return PaginatedProductTranslationsQuery.Data(
        retailPrivateData = _retailPrivateData!!
      )
    }

    /**
     * Writes field names and values only; the caller must already have opened the enclosing JSON
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.Data,
    ) {
      // writer.name must come before the value it labels, so each pair of calls here stays in this
      // order.
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }
  }

  /**
   * Wraps the single productTranslations connection; like Data it reads one key and requires it.
   */
  public object RetailPrivateData : Adapter<PaginatedProductTranslationsQuery.RetailPrivateData> {
    public val RESPONSE_NAMES: List<String> = listOf("productTranslations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.RetailPrivateData {
      var _productTranslations: PaginatedProductTranslationsQuery.ProductTranslations? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter read its value as a JSON object of its own, which is
          // why ProductTranslations.fromJson can work on its members directly.
          0 -> _productTranslations =
              ProductTranslations.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PaginatedProductTranslationsQuery.RetailPrivateData(
        productTranslations = _productTranslations!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.RetailPrivateData,
    ) {
      writer.name("productTranslations")
      ProductTranslations.obj().toJson(writer, customScalarAdapters,
          value.productTranslations)
    }
  }

  /**
   * Reads the paged connection: the list of product edges and the page flag that tells whether
   * more results follow.
   */
  public object ProductTranslations :
      Adapter<PaginatedProductTranslationsQuery.ProductTranslations> {
    /**
     * Index 0 is "edges" and index 1 is "pageInfo", matching the branches 0 and 1 below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.ProductTranslations {
      var _edges: List<PaginatedProductTranslationsQuery.Edge>? = null
      var _pageInfo: PaginatedProductTranslationsQuery.PageInfo? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the Edge adapter to each element in order; an
          // empty array gives an empty list, and every element must be a non-null object.
          0 -> _edges =
              Edge.obj().list().fromJson(reader,
              customScalarAdapters)
          1 -> _pageInfo =
              PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a missing "edges" or "pageInfo" throws here even if the other
      // was read.
      return PaginatedProductTranslationsQuery.ProductTranslations(
        edges = _edges!!,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.ProductTranslations,
    ) {
      // Field order on output follows RESPONSE_NAMES, edges first, then pageInfo.
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters,
          value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * One entry of the product connection: a cursor string plus the product it points to.
   */
  public object Edge : Adapter<PaginatedProductTranslationsQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("cursor", "product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.Edge {
      var _cursor: String? = null
      var _product: PaginatedProductTranslationsQuery.Product? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cursor is read as a plain non-null string through StringAdapter.
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _product =
              Product.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both cursor and product are required; if either is absent the !! throws and the whole
      // parse fails.
      return PaginatedProductTranslationsQuery.Edge(
        cursor = _cursor!!,
        product = _product!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.Edge,
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("product")
      Product.obj().toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * Reads a product with its id, update time, product-level translations, default-variant flag,
   * variant connection and option list, all of which are required.
   */
  public object Product : Adapter<PaginatedProductTranslationsQuery.Product> {
    /**
     * Six names map to branches 0 to 5; for example "hasOnlyDefaultVariant" sits at index 3, so it
     * lands in _hasOnlyDefaultVariant.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "updatedAt", "translations",
        "hasOnlyDefaultVariant", "variants", "options")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.Product {
      var _id: String? = null
      var _updatedAt: Instant? = null
      var _translations: List<PaginatedProductTranslationsQuery.Translation>? = null
      var _hasOnlyDefaultVariant: Boolean? = null
      var _variants: PaginatedProductTranslationsQuery.Variants? = null
      var _options: List<PaginatedProductTranslationsQuery.Option>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // KotlinxInstantAdapter turns the custom scalar into a kotlinx.datetime Instant, the
          // type the model's updatedAt field holds.
          1 -> _updatedAt =
              KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          // Each array element goes through Translation, the product-level translation adapter, as
          // opposed to Translation1 used under options.
          2 -> _translations =
              Translation.obj().list().fromJson(reader,
              customScalarAdapters)
          3 -> _hasOnlyDefaultVariant =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _variants =
              Variants.obj().fromJson(reader, customScalarAdapters)
          5 -> _options =
              Option.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every one of the six values is unwrapped with !!, so a response lacking any of them, or
      // sending null for one, throws instead of building a Product.
      return PaginatedProductTranslationsQuery.Product(
        id = _id!!,
        updatedAt = _updatedAt!!,
        translations = _translations!!,
        hasOnlyDefaultVariant = _hasOnlyDefaultVariant!!,
        variants = _variants!!,
        options = _options!!
      )
    }

    /**
     * Writes all six fields in the same order as RESPONSE_NAMES, using the same scalar, object and
     * list adapters as fromJson so a written value reads back unchanged.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.Product,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("translations")
      Translation.obj().list().toJson(writer,
          customScalarAdapters, value.translations)
      writer.name("hasOnlyDefaultVariant")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.hasOnlyDefaultVariant)
      writer.name("variants")
      Variants.obj().toJson(writer, customScalarAdapters, value.variants)
      writer.name("options")
      Option.obj().list().toJson(writer, customScalarAdapters,
          value.options)
    }
  }

  /**
   * Reads the variant connection, which holds only a list of Edge1 entries and, unlike
   * ProductTranslations, no page information.
   */
  public object Variants : Adapter<PaginatedProductTranslationsQuery.Variants> {
    public val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.Variants {
      var _edges: List<PaginatedProductTranslationsQuery.Edge1>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges =
              Edge1.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PaginatedProductTranslationsQuery.Variants(
        edges = _edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.Variants,
    ) {
      writer.name("edges")
      Edge1.obj().list().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  /**
   * A variant edge carrying just its node; it differs from Edge, which carries a cursor and a
   * product.
   */
  public object Edge1 : Adapter<PaginatedProductTranslationsQuery.Edge1> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.Edge1 {
      var _node: PaginatedProductTranslationsQuery.Node? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The node object is read by Node, which extracts only the variant id.
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedProductTranslationsQuery.Edge1(
        node = _node!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.Edge1,
    ) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Holds a variant's id, read as a required string.
   */
  public object Node : Adapter<PaginatedProductTranslationsQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.Node {
      var _id: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedProductTranslationsQuery.Node(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads a product option: its name and that option's own list of translations.
   */
  public object Option : Adapter<PaginatedProductTranslationsQuery.Option> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "translations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.Option {
      var _name: String? = null
      var _translations: List<PaginatedProductTranslationsQuery.Translation1>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Option translations use Translation1, which has the same key, value and updatedAt
          // fields as Translation but builds a separate model type.
          1 -> _translations =
              Translation1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedProductTranslationsQuery.Option(
        name = _name!!,
        translations = _translations!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.Option,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("translations")
      Translation1.obj().list().toJson(writer, customScalarAdapters, value.translations)
    }
  }

  /**
   * Reads one product translation entry, where only key is required and value and updatedAt may be
   * null.
   */
  public object Translation : Adapter<PaginatedProductTranslationsQuery.Translation> {
    public val RESPONSE_NAMES: List<String> = listOf("key", "value", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.Translation {
      var _key: String? = null
      var _value: String? = null
      var _updatedAt: Instant? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null, so _value can stay null after a match.
          1 -> _value =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() wraps the Instant adapter so a JSON null gives null instead of an error.
          2 -> _updatedAt =
              KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only key is unwrapped with !!; value and updatedAt pass through as they are, so a missing
      // key in the JSON simply leaves them null.
      return PaginatedProductTranslationsQuery.Translation(
        key = _key!!,
        value = _value,
        updatedAt = _updatedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.Translation,
    ) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      // A null value is written as JSON null, so output always carries all three keys.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("updatedAt")
      KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters,
          value.updatedAt)
    }
  }

  /**
   * Same handling as Translation, applied to option-level entries: a required key and nullable
   * value and updatedAt.
   */
  public object Translation1 : Adapter<PaginatedProductTranslationsQuery.Translation1> {
    public val RESPONSE_NAMES: List<String> = listOf("key", "value", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.Translation1 {
      var _key: String? = null
      var _value: String? = null
      var _updatedAt: Instant? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _updatedAt =
              KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with Translation, a missing key throws, while an absent value or updatedAt becomes null
      // in the model.
      return PaginatedProductTranslationsQuery.Translation1(
        key = _key!!,
        value = _value,
        updatedAt = _updatedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.Translation1,
    ) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("updatedAt")
      KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters,
          value.updatedAt)
    }
  }

  /**
   * Reads the page flag of the product connection.
   */
  public object PageInfo : Adapter<PaginatedProductTranslationsQuery.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedProductTranslationsQuery.PageInfo {
      var _hasNextPage: Boolean? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // hasNextPage is required; the boolean tells the caller whether another page of products
      // exists.
      return PaginatedProductTranslationsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedProductTranslationsQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      // Written with BooleanAdapter, so the flag goes out as a JSON boolean, matching how fromJson
      // reads it.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
