/*
 * Maps the JSON of a paginated list of grid tiles under a location to nested
 * GetSmartGridTilesQuery model objects and back, with one adapter object per JSON object shape.
 * Each fromJson loops on selectName over its RESPONSE_NAMES and keeps matches in nullable locals.
 * It then builds the model and uses !! to insist on required keys. Where an object can be one of
 * several types, the adapter reads only __typename first. It then rewinds the shared reader so
 * that every matching type adapter re-reads the same object. Reusable fragments go to the
 * Application and MoneyV2 fragment adapters after a rewind, which works only because parents read
 * those objects with obj(true).
 */
package com.admin.queries.adapter

import com.admin.queries.GetSmartGridTilesQuery
import com.admin.type.SmartGridFulfillmentType
import com.admin.type.SmartGridShortcutType
import com.admin.type.SmartGridStyleOverrideType
import com.admin.type.adapter.SmartGridFulfillmentType_ResponseAdapter
import com.admin.type.adapter.SmartGridShortcutType_ResponseAdapter
import com.admin.type.adapter.SmartGridStyleOverrideType_ResponseAdapter
import com.admin.fragment.ApplicationImpl_ResponseAdapter
import com.admin.fragment.MoneyV2Impl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Namespace for every adapter in the response tree. Data is the entry point, and each nested
 * adapter is reached only through its parent's field handling, so the chain of calls mirrors the
 * nesting of the JSON.
 */
object GetSmartGridTilesQuery_ResponseAdapter {

  /**
   * Root adapter for the response data object, which has a single optional location field.
   */
  object Data : Adapter<GetSmartGridTilesQuery.Data> {
    /**
     * Keys this adapter recognises. A key's position in this list is the index selectName returns,
     * so the when branches below depend on this order; reordering the list without renumbering the
     * branches would put values into the wrong fields. The reader skips names that are not in the
     * list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "location"
    )

    /**
     * Reads keys until selectName returns -1 at the end of the object. A JSON null or a missing
     * location both leave _location null, so Data.location becomes null instead of the parse
     * failing. Example: {"location":null} selects index 0 and nullable() returns null; the next
     * call returns -1 and the loop breaks.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Data {
      var _location: GetSmartGridTilesQuery.Location? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Data(
        location = _location
      )
    }

    /**
     * Writes only the field body and no braces, so the caller must open and close the enclosing
     * object around this call. nullable() writes a null location as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Data) {
      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  /**
   * Adapter for the location object, which carries the tile connection.
   */
  object Location : Adapter<GetSmartGridTilesQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf(
      "smartGridTiles"
    )

    /**
     * Unlike Data.location, smartGridTiles is required. If the key never appears, _smartGridTiles
     * stays null and the !! in the constructor call throws a NullPointerException, which aborts
     * the whole parse.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Location {
      var _smartGridTiles: GetSmartGridTilesQuery.SmartGridTiles? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested object in place: it consumes the begin and end of the object
          // around the call to SmartGridTiles.fromJson.
          0 -> _smartGridTiles = SmartGridTiles.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Location(
        smartGridTiles = _smartGridTiles!!
      )
    }

    /**
     * Writing through obj() wraps SmartGridTiles.toJson in an object of its own, matching how the
     * value was read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Location) {
      writer.name("smartGridTiles")
      SmartGridTiles.obj().toJson(writer, customScalarAdapters, value.smartGridTiles)
    }
  }

  /**
   * Adapter for the paginated tile connection, which holds a list of edges plus paging info.
   */
  object SmartGridTiles : Adapter<GetSmartGridTilesQuery.SmartGridTiles> {
    val RESPONSE_NAMES: List<String> = listOf(
      "edges",
      "pageInfo"
    )

    /**
     * Both edges and pageInfo are required. An empty JSON array gives an empty list, which passes
     * the !! check; only a missing key fails. Example:
     * {"edges":[],"pageInfo":{"hasNextPage":false}} gives a connection with no tiles and no next
     * page.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.SmartGridTiles {
      var _edges: List<GetSmartGridTilesQuery.Edge>? = null
      var _pageInfo: GetSmartGridTilesQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array element by element and hands each element to Edge through
          // obj(). The element adapter is not wrapped in nullable().
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.SmartGridTiles(
        edges = _edges!!,
        pageInfo = _pageInfo!!
      )
    }

    /**
     * Writes edges before pageInfo, in RESPONSE_NAMES order. Readers that use these adapters match
     * keys by name, so they do not depend on that order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.SmartGridTiles) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)

      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * Adapter for one connection edge, made of a cursor string and the tile node.
   */
  object Edge : Adapter<GetSmartGridTilesQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf(
      "cursor",
      "node"
    )

    /**
     * Both keys are required. Example: {"node":{...},"cursor":"c1"} returns index 1 first and then
     * 0, so the key order in the JSON does not matter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Edge {
      var _cursor: String? = null
      var _node: GetSmartGridTilesQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The cursor is kept as a plain string; nothing in this adapter parses or checks it.
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Edge(
        cursor = _cursor!!,
        node = _node!!
      )
    }

    /**
     * Writes cursor and then node, with node nested as its own object through obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Edge) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Adapter for a tile node: its identity, its place in the grid, and an optional resource and
   * style override.
   */
  object Node : Adapter<GetSmartGridTilesQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "page",
      "position",
      "resource",
      "styleOverride"
    )

    /**
     * id, page and position are required and fail at !! when missing; resource and styleOverride
     * may be absent or null and stay null in the model. Example: {"id":"t","page":0,"position":5}
     * yields Node(id=t, page=0, position=5, resource=null, styleOverride=null). A page of 0 is a
     * real value, not a missing one, because only null triggers !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Node {
      var _id: String? = null
      var _page: Int? = null
      var _position: Int? = null
      var _resource: GetSmartGridTilesQuery.Resource? = null
      var _styleOverride: SmartGridStyleOverrideType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter reads a JSON number as an Int. No range check is made on page or position,
          // so negative values pass through unchanged.
          1 -> _page = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _position = IntAdapter.fromJson(reader, customScalarAdapters)
          // The resource is read with obj(true), so the whole resource object is buffered.
          // Resource.fromJson relies on this to call reader.rewind() once for each matching type;
          // without buffering, the rewinds would have no captured object to return to.
          3 -> _resource = Resource.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The style override is an enum read by its own adapter. nullable() accepts JSON null
          // before that adapter is called.
          4 -> _styleOverride = SmartGridStyleOverrideType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Node(
        id = _id!!,
        page = _page!!,
        position = _position!!,
        resource = _resource,
        styleOverride = _styleOverride
      )
    }

    /**
     * Writes the five keys in RESPONSE_NAMES order. resource goes through the same buffered
     * obj(true) wrapper that is used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("page")
      IntAdapter.toJson(writer, customScalarAdapters, value.page)

      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("resource")
      Resource.obj(true).nullable().toJson(writer, customScalarAdapters, value.resource)

      writer.name("styleOverride")
      SmartGridStyleOverrideType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.styleOverride)
    }
  }

  /**
   * Adapter for the polymorphic resource of a tile. The model keeps __typename plus one nullable
   * field per concrete type, and a field is filled only when possibleTypes accepts the received
   * __typename for that type.
   */
  object Resource : Adapter<GetSmartGridTilesQuery.Resource> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * In the first pass the loop looks only for __typename and skips every other key, so
     * afterwards the reader sits at the end of the buffered object. The twelve checks that follow
     * are independent, not an else-if chain. Example: __typename "Collection" makes only
     * condition_AsCollection true. The reader is rewound once, AsCollection reads id, title and
     * the rest, and the other eleven fields stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Resource {
      var __typename: String? = null
      var _asProduct: GetSmartGridTilesQuery.AsProduct? = null
      var _asSmartGridShortcut: GetSmartGridTilesQuery.AsSmartGridShortcut? = null
      var _asCollection: GetSmartGridTilesQuery.AsCollection? = null
      var _asSmartGridCartPromotion: GetSmartGridTilesQuery.AsSmartGridCartPromotion? = null
      var _asSmartGridEmbeddedApp: GetSmartGridTilesQuery.AsSmartGridEmbeddedApp? = null
      var _asPosUiExtension: GetSmartGridTilesQuery.AsPosUiExtension? = null
      var _asPosLink: GetSmartGridTilesQuery.AsPosLink? = null
      var _asSmartGridFulfillment: GetSmartGridTilesQuery.AsSmartGridFulfillment? = null
      var _asSmartGridDiscount: GetSmartGridTilesQuery.AsSmartGridDiscount? = null
      var _asLinkTile: GetSmartGridTilesQuery.AsLinkTile? = null
      var _asRetailProductRecommendation: GetSmartGridTilesQuery.AsRetailProductRecommendation? = null
      var _asSmartGridFee: GetSmartGridTilesQuery.AsSmartGridFee? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A resource without __typename cannot be sent to any branch, so parsing stops here with an
      // IllegalStateException carrying this message. After the check, Kotlin smart-casts
      // __typename to non-null, which is why the constructor call below needs no !!.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each matching inline fragment re-reads the object from its start
      val condition_AsProduct = possibleTypes("Product").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      // possibleTypes("Product") holds a single name, so this condition is true exactly when
      // __typename is "Product".
      if (condition_AsProduct) {
        // Without this rewind, AsProduct would find the reader at the end of the object, read no
        // keys, and fail on its first !!.
        reader.rewind()
        _asProduct = AsProduct.fromJson(reader, customScalarAdapters)
      }
      val condition_AsSmartGridShortcut = possibleTypes("SmartGridShortcut").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsSmartGridShortcut) {
        reader.rewind()
        _asSmartGridShortcut = AsSmartGridShortcut.fromJson(reader, customScalarAdapters)
      }
      val condition_AsCollection = possibleTypes("Collection").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      // AsCollection has the most required keys of any branch. A missing key there throws out of
      // this method and aborts the whole resource, not just the collection field.
      if (condition_AsCollection) {
        reader.rewind()
        _asCollection = AsCollection.fromJson(reader, customScalarAdapters)
      }
      val condition_AsSmartGridCartPromotion = possibleTypes("SmartGridCartPromotion").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsSmartGridCartPromotion) {
        reader.rewind()
        _asSmartGridCartPromotion = AsSmartGridCartPromotion.fromJson(reader, customScalarAdapters)
      }
      val condition_AsSmartGridEmbeddedApp = possibleTypes("SmartGridEmbeddedApp").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      // AsSmartGridEmbeddedApp goes on to read a buffered app object, so a rewind happens again
      // inside the buffered copy of that nested object.
      if (condition_AsSmartGridEmbeddedApp) {
        reader.rewind()
        _asSmartGridEmbeddedApp = AsSmartGridEmbeddedApp.fromJson(reader, customScalarAdapters)
      }
      val condition_AsPosUiExtension = possibleTypes("PosUiExtension").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsPosUiExtension) {
        reader.rewind()
        _asPosUiExtension = AsPosUiExtension.fromJson(reader, customScalarAdapters)
      }
      val condition_AsPosLink = possibleTypes("PosLink").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsPosLink) {
        reader.rewind()
        _asPosLink = AsPosLink.fromJson(reader, customScalarAdapters)
      }
      val condition_AsSmartGridFulfillment = possibleTypes("SmartGridFulfillment").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsSmartGridFulfillment) {
        reader.rewind()
        _asSmartGridFulfillment = AsSmartGridFulfillment.fromJson(reader, customScalarAdapters)
      }
      val condition_AsSmartGridDiscount = possibleTypes("SmartGridDiscount").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      // AsSmartGridDiscount reads a nested polymorphic discount, which repeats this same dispatch
      // one level down inside Discount.
      if (condition_AsSmartGridDiscount) {
        reader.rewind()
        _asSmartGridDiscount = AsSmartGridDiscount.fromJson(reader, customScalarAdapters)
      }
      val condition_AsLinkTile = possibleTypes("LinkTile").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsLinkTile) {
        reader.rewind()
        _asLinkTile = AsLinkTile.fromJson(reader, customScalarAdapters)
      }
      val condition_AsRetailProductRecommendation = possibleTypes("RetailProductRecommendation").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsRetailProductRecommendation) {
        reader.rewind()
        _asRetailProductRecommendation = AsRetailProductRecommendation.fromJson(reader, customScalarAdapters)
      }
      val condition_AsSmartGridFee = possibleTypes("SmartGridFee").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      // This is the last of the twelve checks. Each possibleTypes set names a different single
      // type, so for any one __typename at most one of the branch fields gets filled.
      if (condition_AsSmartGridFee) {
        reader.rewind()
        _asSmartGridFee = AsSmartGridFee.fromJson(reader, customScalarAdapters)
      }
      // When __typename matches none of the twelve names, every branch field is null and only
      // __typename is kept. In that case a resource of an unlisted type is returned without error.
      return GetSmartGridTilesQuery.Resource(
        __typename = __typename,
        asProduct = _asProduct,
        asSmartGridShortcut = _asSmartGridShortcut,
        asCollection = _asCollection,
        asSmartGridCartPromotion = _asSmartGridCartPromotion,
        asSmartGridEmbeddedApp = _asSmartGridEmbeddedApp,
        asPosUiExtension = _asPosUiExtension,
        asPosLink = _asPosLink,
        asSmartGridFulfillment = _asSmartGridFulfillment,
        asSmartGridDiscount = _asSmartGridDiscount,
        asLinkTile = _asLinkTile,
        asRetailProductRecommendation = _asRetailProductRecommendation,
        asSmartGridFee = _asSmartGridFee
      )
    }

    /**
     * Writes __typename and then lets each non-null branch add its own keys to the same object.
     * Branch adapters are called directly, not through obj(), so their keys merge into this object
     * instead of being nested.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Resource) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each check uses the stored branch field, not __typename, so a model built by hand is
      // written exactly as its fields are set.
      if (value.asProduct != null) {
        AsProduct.toJson(writer, customScalarAdapters, value.asProduct)
      }
      if (value.asSmartGridShortcut != null) {
        AsSmartGridShortcut.toJson(writer, customScalarAdapters, value.asSmartGridShortcut)
      }
      if (value.asCollection != null) {
        AsCollection.toJson(writer, customScalarAdapters, value.asCollection)
      }
      if (value.asSmartGridCartPromotion != null) {
        AsSmartGridCartPromotion.toJson(writer, customScalarAdapters, value.asSmartGridCartPromotion)
      }
      if (value.asSmartGridEmbeddedApp != null) {
        AsSmartGridEmbeddedApp.toJson(writer, customScalarAdapters, value.asSmartGridEmbeddedApp)
      }
      if (value.asPosUiExtension != null) {
        AsPosUiExtension.toJson(writer, customScalarAdapters, value.asPosUiExtension)
      }
      if (value.asPosLink != null) {
        AsPosLink.toJson(writer, customScalarAdapters, value.asPosLink)
      }
      if (value.asSmartGridFulfillment != null) {
        AsSmartGridFulfillment.toJson(writer, customScalarAdapters, value.asSmartGridFulfillment)
      }
      if (value.asSmartGridDiscount != null) {
        AsSmartGridDiscount.toJson(writer, customScalarAdapters, value.asSmartGridDiscount)
      }
      if (value.asLinkTile != null) {
        AsLinkTile.toJson(writer, customScalarAdapters, value.asLinkTile)
      }
      if (value.asRetailProductRecommendation != null) {
        AsRetailProductRecommendation.toJson(writer, customScalarAdapters, value.asRetailProductRecommendation)
      }
      if (value.asSmartGridFee != null) {
        AsSmartGridFee.toJson(writer, customScalarAdapters, value.asSmartGridFee)
      }
    }
  }

  /**
   * Fields read when the resource's __typename is LinkTile: a title and a URL, both required
   * strings.
   */
  object AsLinkTile : Adapter<GetSmartGridTilesQuery.AsLinkTile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "linkTitle",
      "url"
    )

    /**
     * Runs on the rewound resource object and sees every key in it. Keys outside this
     * RESPONSE_NAMES, such as fields meant for other branches, are skipped by selectName. Missing
     * linkTitle or url throws at !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsLinkTile {
      var __typename: String? = null
      var _linkTitle: String? = null
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _linkTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsLinkTile(
        __typename = __typename!!,
        linkTitle = _linkTitle!!,
        url = _url!!
      )
    }

    /**
     * Writes no braces, because Resource.toJson calls this inside the resource object it has
     * already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsLinkTile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("linkTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.linkTitle)

      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Fields read when the resource is a Collection: identity, title, translations, two product
   * counts, an optional image and a publication flag.
   */
  object AsCollection : Adapter<GetSmartGridTilesQuery.AsCollection> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "collectionTitle",
      "translations",
      "productsCount",
      "productsOnCurrentPublicationCount",
      "image",
      "publishedOnCurrentPublication"
    )

    /**
     * Every key except image is required. Example:
     * {"__typename":"Collection","id":"c","collectionTitle":"Sale","translations":[],"productsCount":0,"productsOnCurrentPublicationCount":0,"image":null,"publishedOnCurrentPublication":false}
     * succeeds, because the empty list, the zeros and false are all values and image may be null.
     * Leaving out the translations key instead throws at _translations!!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsCollection {
      var __typename: String? = null
      var _id: String? = null
      var _collectionTitle: String? = null
      var _translations: List<GetSmartGridTilesQuery.Translation>? = null
      var _productsCount: Int? = null
      var _productsOnCurrentPublicationCount: Int? = null
      var _image: GetSmartGridTilesQuery.Image? = null
      var _publishedOnCurrentPublication: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _collectionTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each translation object is read through obj() inside list(). The list is required but
          // may be empty.
          3 -> _translations = Translation.obj().list().fromJson(reader, customScalarAdapters)
          4 -> _productsCount = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _productsOnCurrentPublicationCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // The image is the only optional field here; nullable() turns JSON null into a null
          // Image.
          6 -> _image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _publishedOnCurrentPublication = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsCollection(
        __typename = __typename!!,
        id = _id!!,
        collectionTitle = _collectionTitle!!,
        translations = _translations!!,
        productsCount = _productsCount!!,
        productsOnCurrentPublicationCount = _productsOnCurrentPublicationCount!!,
        image = _image,
        publishedOnCurrentPublication = _publishedOnCurrentPublication!!
      )
    }

    /**
     * Writes all eight keys in RESPONSE_NAMES order. image is written as JSON null when it is
     * absent, so the key is always present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsCollection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("collectionTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.collectionTitle)

      writer.name("translations")
      Translation.obj().list().toJson(writer, customScalarAdapters, value.translations)

      writer.name("productsCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.productsCount)

      writer.name("productsOnCurrentPublicationCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.productsOnCurrentPublicationCount)

      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)

      writer.name("publishedOnCurrentPublication")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.publishedOnCurrentPublication)
    }
  }

  /**
   * Key and value pair for a collection translation. The key is required and the value may be
   * null.
   */
  object Translation : Adapter<GetSmartGridTilesQuery.Translation> {
    val RESPONSE_NAMES: List<String> = listOf(
      "key",
      "value"
    )

    /**
     * NullableStringAdapter lets value be JSON null or missing without failing, while a missing
     * key still throws at _key!!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Translation {
      var _key: String? = null
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Translation(
        key = _key!!,
        value = _value
      )
    }

    /**
     * A null value is written back as JSON null, so a round trip keeps the value key present.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Translation) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)

      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Image holder with a single required transformed source string.
   */
  object Image : Adapter<GetSmartGridTilesQuery.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
      "transformedSrc"
    )

    /**
     * An image object that is present but has no transformedSrc fails at !!. A null image never
     * reaches this method, because the parent's nullable() handles null first.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Image {
      var _transformedSrc: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _transformedSrc = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Image(
        transformedSrc = _transformedSrc!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Image) {
      writer.name("transformedSrc")
      StringAdapter.toJson(writer, customScalarAdapters, value.transformedSrc)
    }
  }

  /**
   * Fields for the RetailProductRecommendation branch: an app reference and an app API URL, both
   * required.
   */
  object AsRetailProductRecommendation : Adapter<GetSmartGridTilesQuery.AsRetailProductRecommendation> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "app",
      "appApiUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsRetailProductRecommendation {
      var __typename: String? = null
      var _app: GetSmartGridTilesQuery.App4? = null
      var _appApiUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // App4 is read buffered through obj(true) because App4.fromJson rewinds to hand the same
          // object to the Application fragment adapter.
          1 -> _app = App4.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _appApiUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsRetailProductRecommendation(
        __typename = __typename!!,
        app = _app!!,
        appApiUrl = _appApiUrl!!
      )
    }

    /**
     * App4 is written through the same buffered wrapper it was read with.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsRetailProductRecommendation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("app")
      App4.obj(true).toJson(writer, customScalarAdapters, value.app)

      writer.name("appApiUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.appApiUrl)
    }
  }

  /**
   * App wrapper that keeps __typename and hands the rest of the object to the Application fragment
   * through its private Fragments adapter.
   */
  object App4 : Adapter<GetSmartGridTilesQuery.App4> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * First collects __typename, then rewinds and lets Fragments read the whole object again. No
     * possibleTypes check guards the fragment, so every App4 carries an Application fragment.
     * Because the constructor arguments are evaluated after the fragment read, a missing
     * __typename throws only once the fragment has already been parsed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.App4 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object, because the __typename loop has already
      // consumed it.
      reader.rewind()
      // Fragments rewinds again on its own, so its result does not depend on where this method
      // left the reader.
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return GetSmartGridTilesQuery.App4(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    /**
     * Fragment keys are written right after __typename into this same object, not nested under a
     * separate key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.App4) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Links App4 to the shared Application fragment adapter. It is private, so App4 is its only
     * caller.
     */
    private object Fragments : Adapter<GetSmartGridTilesQuery.App4.Fragments> {
      /**
       * Rewinds before reading, so the fragment adapter sees the whole object wherever the caller
       * left the reader.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.App4.Fragments {
        reader.rewind()
        val application = ApplicationImpl_ResponseAdapter.Application.fromJson(reader, customScalarAdapters)
        return GetSmartGridTilesQuery.App4.Fragments(
          application = application
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.App4.Fragments) {
        ApplicationImpl_ResponseAdapter.Application.toJson(writer, customScalarAdapters, value.application)
      }
    }
  }

  /**
   * Fields for the Product branch: __typename and the product id.
   */
  object AsProduct : Adapter<GetSmartGridTilesQuery.AsProduct> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id"
    )

    /**
     * Both keys are required, and the id is stored exactly as received.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsProduct {
      var __typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsProduct(
        __typename = __typename!!,
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsProduct) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Fields for the SmartGridShortcut branch: which shortcut the tile stands for, as a required
   * enum.
   */
  object AsSmartGridShortcut : Adapter<GetSmartGridTilesQuery.AsSmartGridShortcut> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "shortcutType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsSmartGridShortcut {
      var __typename: String? = null
      var _shortcutType: SmartGridShortcutType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter turns the JSON value into SmartGridShortcutType. A missing
          // shortcutType key throws at !!.
          1 -> _shortcutType = SmartGridShortcutType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsSmartGridShortcut(
        __typename = __typename!!,
        shortcutType = _shortcutType!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsSmartGridShortcut) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("shortcutType")
      SmartGridShortcutType_ResponseAdapter.toJson(writer, customScalarAdapters, value.shortcutType)
    }
  }

  /**
   * Fields for the SmartGridCartPromotion branch: the app behind the promotion, which is required.
   */
  object AsSmartGridCartPromotion : Adapter<GetSmartGridTilesQuery.AsSmartGridCartPromotion> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "app"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsSmartGridCartPromotion {
      var __typename: String? = null
      var _app: GetSmartGridTilesQuery.App? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // App is buffered for the same reason as App4: its fromJson rewinds to read the
          // Application fragment.
          1 -> _app = App.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsSmartGridCartPromotion(
        __typename = __typename!!,
        app = _app!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsSmartGridCartPromotion) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("app")
      App.obj(true).toJson(writer, customScalarAdapters, value.app)
    }
  }

  /**
   * App wrapper for cart promotions. It has the same shape and two-pass flow as App4, with its own
   * Fragments adapter bound to App.Fragments.
   */
  object App : Adapter<GetSmartGridTilesQuery.App> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Returns App with __typename and the Application fragment. The fragment is read before the
     * constructor runs, so a missing __typename throws only after the fragment has been parsed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.App {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment read would start at the end of the object; Fragments
      // would rewind anyway, so this call and the one inside Fragments reach the same point.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return GetSmartGridTilesQuery.App(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.App) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private link from App to the Application fragment adapter.
     */
    private object Fragments : Adapter<GetSmartGridTilesQuery.App.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.App.Fragments {
        reader.rewind()
        val application = ApplicationImpl_ResponseAdapter.Application.fromJson(reader, customScalarAdapters)
        return GetSmartGridTilesQuery.App.Fragments(
          application = application
        )
      }

      /**
       * Writes the fragment's keys into the object App.toJson has already opened.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.App.Fragments) {
        ApplicationImpl_ResponseAdapter.Application.toJson(writer, customScalarAdapters, value.application)
      }
    }
  }

  /**
   * Fields for the SmartGridEmbeddedApp branch: the embedded app, which is required.
   */
  object AsSmartGridEmbeddedApp : Adapter<GetSmartGridTilesQuery.AsSmartGridEmbeddedApp> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "app"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsSmartGridEmbeddedApp {
      var __typename: String? = null
      var _app: GetSmartGridTilesQuery.App1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // App1 is buffered because it both reads its own keys and rewinds for its fragment.
          1 -> _app = App1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsSmartGridEmbeddedApp(
        __typename = __typename!!,
        app = _app!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsSmartGridEmbeddedApp) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("app")
      App1.obj(true).toJson(writer, customScalarAdapters, value.app)
    }
  }

  /**
   * App wrapper for embedded apps. Unlike App, it also reads an optional installation object
   * alongside the Application fragment.
   */
  object App1 : Adapter<GetSmartGridTilesQuery.App1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "installation"
    )

    /**
     * installation may be missing or null and then stays null, while __typename is required. The
     * rewind afterwards restarts the same buffered object so Fragments can read keys this loop
     * skipped.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.App1 {
      var __typename: String? = null
      var _installation: GetSmartGridTilesQuery.Installation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Installation is read in place with a plain obj(), not buffered, because it has no
          // fragment to rewind for.
          1 -> _installation = Installation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return GetSmartGridTilesQuery.App1(
        __typename = __typename!!,
        installation = _installation,
        fragments = fragments
      )
    }

    /**
     * Writes __typename and installation, then adds the fragment's keys to the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.App1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("installation")
      Installation.obj().nullable().toJson(writer, customScalarAdapters, value.installation)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private link from App1 to the Application fragment adapter. It rewinds first, just like the
     * other fragment links.
     */
    private object Fragments : Adapter<GetSmartGridTilesQuery.App1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.App1.Fragments {
        reader.rewind()
        val application = ApplicationImpl_ResponseAdapter.Application.fromJson(reader, customScalarAdapters)
        return GetSmartGridTilesQuery.App1.Fragments(
          application = application
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.App1.Fragments) {
        ApplicationImpl_ResponseAdapter.Application.toJson(writer, customScalarAdapters, value.application)
      }
    }
  }

  /**
   * Installation details with a required launch URL.
   */
  object Installation : Adapter<GetSmartGridTilesQuery.Installation> {
    val RESPONSE_NAMES: List<String> = listOf(
      "launchUrl"
    )

    /**
     * An installation object without launchUrl fails at !!. An absent installation never reaches
     * this method because of nullable() in App1.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Installation {
      var _launchUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _launchUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Installation(
        launchUrl = _launchUrl!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Installation) {
      writer.name("launchUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.launchUrl)
    }
  }

  /**
   * Fields for the PosUiExtension branch: the app and a registration identifier kept as a string.
   */
  object AsPosUiExtension : Adapter<GetSmartGridTilesQuery.AsPosUiExtension> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "app",
      "registrationUuid"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsPosUiExtension {
      var __typename: String? = null
      var _app: GetSmartGridTilesQuery.App2? = null
      var _registrationUuid: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _app = App2.obj(true).fromJson(reader, customScalarAdapters)
          // registrationUuid is read as a plain string, and no format check is made here.
          2 -> _registrationUuid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsPosUiExtension(
        __typename = __typename!!,
        app = _app!!,
        registrationUuid = _registrationUuid!!
      )
    }

    /**
     * Writes the three keys in RESPONSE_NAMES order, with app through the buffered wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsPosUiExtension) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("app")
      App2.obj(true).toJson(writer, customScalarAdapters, value.app)

      writer.name("registrationUuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.registrationUuid)
    }
  }

  /**
   * App wrapper for POS UI extensions, with the same two-pass flow as App4: __typename first, then
   * the Application fragment after a rewind.
   */
  object App2 : Adapter<GetSmartGridTilesQuery.App2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads __typename in the first pass, then rewinds so Fragments can read the whole object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.App2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return GetSmartGridTilesQuery.App2(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.App2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private link from App2 to the Application fragment adapter.
     */
    private object Fragments : Adapter<GetSmartGridTilesQuery.App2.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.App2.Fragments {
        reader.rewind()
        val application = ApplicationImpl_ResponseAdapter.Application.fromJson(reader, customScalarAdapters)
        return GetSmartGridTilesQuery.App2.Fragments(
          application = application
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.App2.Fragments) {
        ApplicationImpl_ResponseAdapter.Application.toJson(writer, customScalarAdapters, value.application)
      }
    }
  }

  /**
   * Fields for the PosLink branch: app, link text, URL and an identifier, all required.
   */
  object AsPosLink : Adapter<GetSmartGridTilesQuery.AsPosLink> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "app",
      "text",
      "url",
      "uuid"
    )

    /**
     * Five required keys, and the first missing one in constructor argument order throws. Example:
     * JSON with everything except url fails at _url!!, even though text and uuid were read
     * successfully.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsPosLink {
      var __typename: String? = null
      var _app: GetSmartGridTilesQuery.App3? = null
      var _text: String? = null
      var _url: String? = null
      var _uuid: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _app = App3.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsPosLink(
        __typename = __typename!!,
        app = _app!!,
        text = _text!!,
        url = _url!!,
        uuid = _uuid!!
      )
    }

    /**
     * Writes the five keys in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsPosLink) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("app")
      App3.obj(true).toJson(writer, customScalarAdapters, value.app)

      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)

      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }
  }

  /**
   * App wrapper for POS links, with the same two-pass flow as App4.
   */
  object App3 : Adapter<GetSmartGridTilesQuery.App3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Returns App3 once Fragments has re-read the object. __typename must be present or the
     * constructor call throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.App3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return GetSmartGridTilesQuery.App3(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.App3) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private link from App3 to the Application fragment adapter.
     */
    private object Fragments : Adapter<GetSmartGridTilesQuery.App3.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.App3.Fragments {
        reader.rewind()
        val application = ApplicationImpl_ResponseAdapter.Application.fromJson(reader, customScalarAdapters)
        return GetSmartGridTilesQuery.App3.Fragments(
          application = application
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.App3.Fragments) {
        ApplicationImpl_ResponseAdapter.Application.toJson(writer, customScalarAdapters, value.application)
      }
    }
  }

  /**
   * Fields for the SmartGridFulfillment branch: a numeric badge value and a fulfillment type enum.
   */
  object AsSmartGridFulfillment : Adapter<GetSmartGridTilesQuery.AsSmartGridFulfillment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "badgeValue",
      "fulfillmentType"
    )

    /**
     * badgeValue is a required Int, and 0 is accepted as a value; only a missing key throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsSmartGridFulfillment {
      var __typename: String? = null
      var _badgeValue: Int? = null
      var _fulfillmentType: SmartGridFulfillmentType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _badgeValue = IntAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter turns the JSON value into SmartGridFulfillmentType, and the key is
          // required.
          2 -> _fulfillmentType = SmartGridFulfillmentType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsSmartGridFulfillment(
        __typename = __typename!!,
        badgeValue = _badgeValue!!,
        fulfillmentType = _fulfillmentType!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsSmartGridFulfillment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("badgeValue")
      IntAdapter.toJson(writer, customScalarAdapters, value.badgeValue)

      writer.name("fulfillmentType")
      SmartGridFulfillmentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.fulfillmentType)
    }
  }

  /**
   * Fields for the SmartGridDiscount branch: an optional title and an optional polymorphic
   * discount.
   */
  object AsSmartGridDiscount : Adapter<GetSmartGridTilesQuery.AsSmartGridDiscount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "discountTitle",
      "discount"
    )

    /**
     * Only __typename is required; discountTitle and discount may be missing or null and then stay
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsSmartGridDiscount {
      var __typename: String? = null
      var _discountTitle: String? = null
      var _discount: GetSmartGridTilesQuery.Discount? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _discountTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The discount is buffered so Discount.fromJson can rewind once for each matching
          // discount type.
          2 -> _discount = Discount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsSmartGridDiscount(
        __typename = __typename!!,
        discountTitle = _discountTitle,
        discount = _discount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsSmartGridDiscount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("discountTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.discountTitle)

      writer.name("discount")
      Discount.obj(true).nullable().toJson(writer, customScalarAdapters, value.discount)
    }
  }

  /**
   * Polymorphic discount with five possible types. It uses the same dispatch as Resource: read
   * __typename, then rewind for each match.
   */
  object Discount : Adapter<GetSmartGridTilesQuery.Discount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Example: __typename "SmartGridDiscountPercentValue" makes only the second condition true, so
     * only asSmartGridDiscountPercentValue is filled. A type not among the five names leaves all
     * five branch fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Discount {
      var __typename: String? = null
      var _asSmartGridDiscountFixedAmountValue: GetSmartGridTilesQuery.AsSmartGridDiscountFixedAmountValue? = null
      var _asSmartGridDiscountPercentValue: GetSmartGridTilesQuery.AsSmartGridDiscountPercentValue? = null
      var _asDiscountCodeBasic: GetSmartGridTilesQuery.AsDiscountCodeBasic? = null
      var _asDiscountCodeBxgy: GetSmartGridTilesQuery.AsDiscountCodeBxgy? = null
      var _asDiscountCodeFreeShipping: GetSmartGridTilesQuery.AsDiscountCodeFreeShipping? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no branch can be chosen, so this throws an IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each matching inline fragment re-reads the object from its start
      val condition_AsSmartGridDiscountFixedAmountValue = possibleTypes("SmartGridDiscountFixedAmountValue").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsSmartGridDiscountFixedAmountValue) {
        // The fixed-amount branch reads its keys from the start of the object, which this rewind
        // restores.
        reader.rewind()
        _asSmartGridDiscountFixedAmountValue = AsSmartGridDiscountFixedAmountValue.fromJson(reader, customScalarAdapters)
      }
      val condition_AsSmartGridDiscountPercentValue = possibleTypes("SmartGridDiscountPercentValue").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsSmartGridDiscountPercentValue) {
        reader.rewind()
        _asSmartGridDiscountPercentValue = AsSmartGridDiscountPercentValue.fromJson(reader, customScalarAdapters)
      }
      val condition_AsDiscountCodeBasic = possibleTypes("DiscountCodeBasic").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsDiscountCodeBasic) {
        reader.rewind()
        _asDiscountCodeBasic = AsDiscountCodeBasic.fromJson(reader, customScalarAdapters)
      }
      val condition_AsDiscountCodeBxgy = possibleTypes("DiscountCodeBxgy").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsDiscountCodeBxgy) {
        reader.rewind()
        _asDiscountCodeBxgy = AsDiscountCodeBxgy.fromJson(reader, customScalarAdapters)
      }
      val condition_AsDiscountCodeFreeShipping = possibleTypes("DiscountCodeFreeShipping").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      if (condition_AsDiscountCodeFreeShipping) {
        reader.rewind()
        _asDiscountCodeFreeShipping = AsDiscountCodeFreeShipping.fromJson(reader, customScalarAdapters)
      }
      // Each possibleTypes set names a different single type, so at most one of the five branch
      // fields is non-null.
      return GetSmartGridTilesQuery.Discount(
        __typename = __typename,
        asSmartGridDiscountFixedAmountValue = _asSmartGridDiscountFixedAmountValue,
        asSmartGridDiscountPercentValue = _asSmartGridDiscountPercentValue,
        asDiscountCodeBasic = _asDiscountCodeBasic,
        asDiscountCodeBxgy = _asDiscountCodeBxgy,
        asDiscountCodeFreeShipping = _asDiscountCodeFreeShipping
      )
    }

    /**
     * Writes __typename, then the keys of whichever branches are set, all into one object without
     * nesting.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Discount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asSmartGridDiscountFixedAmountValue != null) {
        AsSmartGridDiscountFixedAmountValue.toJson(writer, customScalarAdapters, value.asSmartGridDiscountFixedAmountValue)
      }
      if (value.asSmartGridDiscountPercentValue != null) {
        AsSmartGridDiscountPercentValue.toJson(writer, customScalarAdapters, value.asSmartGridDiscountPercentValue)
      }
      if (value.asDiscountCodeBasic != null) {
        AsDiscountCodeBasic.toJson(writer, customScalarAdapters, value.asDiscountCodeBasic)
      }
      if (value.asDiscountCodeBxgy != null) {
        AsDiscountCodeBxgy.toJson(writer, customScalarAdapters, value.asDiscountCodeBxgy)
      }
      if (value.asDiscountCodeFreeShipping != null) {
        AsDiscountCodeFreeShipping.toJson(writer, customScalarAdapters, value.asDiscountCodeFreeShipping)
      }
    }
  }

  /**
   * Fields for the DiscountCodeBasic branch: a required connection of codes.
   */
  object AsDiscountCodeBasic : Adapter<GetSmartGridTilesQuery.AsDiscountCodeBasic> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "basicCodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsDiscountCodeBasic {
      var __typename: String? = null
      var _basicCodes: GetSmartGridTilesQuery.BasicCodes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // basicCodes uses a plain obj(), because the connection has no fragment or polymorphic
          // part to rewind for.
          1 -> _basicCodes = BasicCodes.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsDiscountCodeBasic(
        __typename = __typename!!,
        basicCodes = _basicCodes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsDiscountCodeBasic) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("basicCodes")
      BasicCodes.obj().toJson(writer, customScalarAdapters, value.basicCodes)
    }
  }

  /**
   * Unlike the tile connection, this one reads no pageInfo, so nothing in it tells whether more
   * codes exist.
   */
  object BasicCodes : Adapter<GetSmartGridTilesQuery.BasicCodes> {
    val RESPONSE_NAMES: List<String> = listOf(
      "edges"
    )

    /**
     * edges is required, and an empty array is a valid empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.BasicCodes {
      var _edges: List<GetSmartGridTilesQuery.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.BasicCodes(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.BasicCodes) {
      writer.name("edges")
      Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Edge wrapping one code node. No cursor is read here.
   */
  object Edge1 : Adapter<GetSmartGridTilesQuery.Edge1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    /**
     * The node is required; an edge with no node key throws at !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Edge1 {
      var _node: GetSmartGridTilesQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Edge1(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Edge1) {
      writer.name("node")
      Node1.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Holds a single required code string.
   */
  object Node1 : Adapter<GetSmartGridTilesQuery.Node1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "code"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Node1 {
      var _code: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Node1(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Node1) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  /**
   * Fields for the DiscountCodeBxgy branch: a required connection of codes, built like the basic
   * one.
   */
  object AsDiscountCodeBxgy : Adapter<GetSmartGridTilesQuery.AsDiscountCodeBxgy> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "bxgyCodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsDiscountCodeBxgy {
      var __typename: String? = null
      var _bxgyCodes: GetSmartGridTilesQuery.BxgyCodes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read with a plain obj(), because nothing below it rewinds.
          1 -> _bxgyCodes = BxgyCodes.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsDiscountCodeBxgy(
        __typename = __typename!!,
        bxgyCodes = _bxgyCodes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsDiscountCodeBxgy) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("bxgyCodes")
      BxgyCodes.obj().toJson(writer, customScalarAdapters, value.bxgyCodes)
    }
  }

  /**
   * Connection of buy-x-get-y codes holding only edges, with no paging info.
   */
  object BxgyCodes : Adapter<GetSmartGridTilesQuery.BxgyCodes> {
    val RESPONSE_NAMES: List<String> = listOf(
      "edges"
    )

    /**
     * edges is required; an empty array gives an empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.BxgyCodes {
      var _edges: List<GetSmartGridTilesQuery.Edge2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.BxgyCodes(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.BxgyCodes) {
      writer.name("edges")
      Edge2.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Edge wrapping one code node, with no cursor.
   */
  object Edge2 : Adapter<GetSmartGridTilesQuery.Edge2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Edge2 {
      var _node: GetSmartGridTilesQuery.Node2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node2.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Edge2(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Edge2) {
      writer.name("node")
      Node2.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Holds a single required code string, like Node1 but bound to its own model type.
   */
  object Node2 : Adapter<GetSmartGridTilesQuery.Node2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "code"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Node2 {
      var _code: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Node2(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Node2) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  /**
   * Fields for the DiscountCodeFreeShipping branch: a required connection of shipping codes.
   */
  object AsDiscountCodeFreeShipping : Adapter<GetSmartGridTilesQuery.AsDiscountCodeFreeShipping> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "shippingCodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsDiscountCodeFreeShipping {
      var __typename: String? = null
      var _shippingCodes: GetSmartGridTilesQuery.ShippingCodes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read with a plain obj(), as for the other code connections.
          1 -> _shippingCodes = ShippingCodes.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsDiscountCodeFreeShipping(
        __typename = __typename!!,
        shippingCodes = _shippingCodes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsDiscountCodeFreeShipping) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("shippingCodes")
      ShippingCodes.obj().toJson(writer, customScalarAdapters, value.shippingCodes)
    }
  }

  /**
   * Connection of shipping codes holding only edges, with no paging info.
   */
  object ShippingCodes : Adapter<GetSmartGridTilesQuery.ShippingCodes> {
    val RESPONSE_NAMES: List<String> = listOf(
      "edges"
    )

    /**
     * edges is required; an empty array gives an empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.ShippingCodes {
      var _edges: List<GetSmartGridTilesQuery.Edge3>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge3.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.ShippingCodes(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.ShippingCodes) {
      writer.name("edges")
      Edge3.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Edge wrapping one shipping code node, with no cursor.
   */
  object Edge3 : Adapter<GetSmartGridTilesQuery.Edge3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Edge3 {
      var _node: GetSmartGridTilesQuery.Node3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node3.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Edge3(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Edge3) {
      writer.name("node")
      Node3.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Holds a single required code string.
   */
  object Node3 : Adapter<GetSmartGridTilesQuery.Node3> {
    val RESPONSE_NAMES: List<String> = listOf(
      "code"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Node3 {
      var _code: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.Node3(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Node3) {
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  /**
   * Fields for the fixed-amount discount value: a required money amount.
   */
  object AsSmartGridDiscountFixedAmountValue : Adapter<GetSmartGridTilesQuery.AsSmartGridDiscountFixedAmountValue> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "amount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsSmartGridDiscountFixedAmountValue {
      var __typename: String? = null
      var _amount: GetSmartGridTilesQuery.Amount? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The amount is buffered because Amount.fromJson rewinds to read the MoneyV2 fragment
          // from the same object.
          1 -> _amount = Amount.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsSmartGridDiscountFixedAmountValue(
        __typename = __typename!!,
        amount = _amount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsSmartGridDiscountFixedAmountValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("amount")
      Amount.obj(true).toJson(writer, customScalarAdapters, value.amount)
    }
  }

  /**
   * Money wrapper that holds __typename plus the MoneyV2 fragment, which the shared MoneyV2
   * adapter reads.
   */
  object Amount : Adapter<GetSmartGridTilesQuery.Amount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * In the first pass it reads only __typename; after the rewind, Fragments reads the full
     * object through the MoneyV2 adapter. A missing __typename throws at !! once the fragment has
     * already been read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Amount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return GetSmartGridTilesQuery.Amount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Amount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private link from Amount to the MoneyV2 fragment adapter. It rewinds first, so it reads the
     * whole buffered object.
     */
    private object Fragments : Adapter<GetSmartGridTilesQuery.Amount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Amount.Fragments {
        reader.rewind()
        val moneyV2 = MoneyV2Impl_ResponseAdapter.MoneyV2.fromJson(reader, customScalarAdapters)
        return GetSmartGridTilesQuery.Amount.Fragments(
          moneyV2 = moneyV2
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Amount.Fragments) {
        MoneyV2Impl_ResponseAdapter.MoneyV2.toJson(writer, customScalarAdapters, value.moneyV2)
      }
    }
  }

  /**
   * Fields for the percentage discount value. percentage is held as a string, not a number, so any
   * arithmetic on it must parse it first.
   */
  object AsSmartGridDiscountPercentValue : Adapter<GetSmartGridTilesQuery.AsSmartGridDiscountPercentValue> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "percentage"
    )

    /**
     * Both keys are required, and the percentage string is stored as received.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsSmartGridDiscountPercentValue {
      var __typename: String? = null
      var _percentage: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _percentage = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsSmartGridDiscountPercentValue(
        __typename = __typename!!,
        percentage = _percentage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsSmartGridDiscountPercentValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("percentage")
      StringAdapter.toJson(writer, customScalarAdapters, value.percentage)
    }
  }

  /**
   * Fields for the SmartGridFee branch: title, taxable flag and a money amount, all required.
   */
  object AsSmartGridFee : Adapter<GetSmartGridTilesQuery.AsSmartGridFee> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "title",
      "taxable",
      "amount"
    )

    /**
     * A taxable value of false is a real value and passes; only a missing key throws. Example: a
     * fee with title "Bag", taxable false and an amount object parses successfully.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.AsSmartGridFee {
      var __typename: String? = null
      var _title: String? = null
      var _taxable: Boolean? = null
      var _amount: GetSmartGridTilesQuery.Amount1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _taxable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Amount1 is buffered because its fromJson rewinds for the MoneyV2 fragment.
          3 -> _amount = Amount1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.AsSmartGridFee(
        __typename = __typename!!,
        title = _title!!,
        taxable = _taxable!!,
        amount = _amount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.AsSmartGridFee) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("taxable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.taxable)

      writer.name("amount")
      Amount1.obj(true).toJson(writer, customScalarAdapters, value.amount)
    }
  }

  /**
   * Money wrapper for fees, with the same two-pass flow as Amount but bound to the Amount1 model
   * types.
   */
  object Amount1 : Adapter<GetSmartGridTilesQuery.Amount1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads __typename, rewinds, then builds the MoneyV2 fragment from the whole object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Amount1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return GetSmartGridTilesQuery.Amount1(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Amount1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private link from Amount1 to the MoneyV2 fragment adapter.
     */
    private object Fragments : Adapter<GetSmartGridTilesQuery.Amount1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.Amount1.Fragments {
        reader.rewind()
        val moneyV2 = MoneyV2Impl_ResponseAdapter.MoneyV2.fromJson(reader, customScalarAdapters)
        return GetSmartGridTilesQuery.Amount1.Fragments(
          moneyV2 = moneyV2
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.Amount1.Fragments) {
        MoneyV2Impl_ResponseAdapter.MoneyV2.toJson(writer, customScalarAdapters, value.moneyV2)
      }
    }
  }

  /**
   * Paging info for the tile connection, which records only whether another page exists.
   */
  object PageInfo : Adapter<GetSmartGridTilesQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage"
    )

    /**
     * hasNextPage is required. false is the normal value on the last page, while a missing key
     * throws at !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridTilesQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridTilesQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    /**
     * Writes the single flag as a JSON boolean.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridTilesQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
