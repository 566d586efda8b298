/*
 * Converts the JSON response of GetSmartGridLayoutQuery into its Kotlin model types, and writes
 * those types back out as JSON, with one Adapter object per model type. Reading starts at Data and
 * descends into SmartGridLayout. It then walks the nested lists of TilesWithReferenceable, where
 * each tile's referenceable is split by its __typename into at most one of ten As* shapes. Each
 * fromJson gathers fields into nullable locals as the reader reaches them, then builds the model
 * once the object ends, throwing if a required field is missing. Several adapters rewind a
 * buffered reader to read the same JSON object again, so they must be reached through obj(true).
 */
package com.admin.queries.adapter

import com.admin.fragment.ApplicationImpl_ResponseAdapter
import com.admin.queries.GetSmartGridLayoutQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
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
 * Holds no state of its own. The nested adapters refer to each other by simple name, so renaming
 * one object means updating every obj() or list() chain that names it.
 */
object GetSmartGridLayoutQuery_ResponseAdapter {
  // Adapter for GetSmartGridLayoutQuery.Data
  object Data : Adapter<GetSmartGridLayoutQuery.Data> {
    /**
     * The index of each name in this list is the value the when below matches on, so
     * smartGridLayout is 0.
     */
    val RESPONSE_NAMES = listOf("smartGridLayout")

    /**
     * Reads fields until selectName reports none left. A missing or null smartGridLayout gives a
     * Data whose field is null rather than an error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Data {
      var smartGridLayout: GetSmartGridLayoutQuery.SmartGridLayout? = null
      while(true) {
        // selectName returns the position of the next field name within RESPONSE_NAMES. It skips
        // the values of fields that are not listed, and returns -1 once the object has no more
        // fields, which ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around SmartGridLayout.fromJson, and
          // nullable() turns a JSON null into a Kotlin null before obj() is reached. If the name
          // appears twice in the object, the later value overwrites the earlier one.
          0 -> smartGridLayout =
              SmartGridLayout.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridLayoutQuery.Data(
        smartGridLayout = smartGridLayout
      )
    }

    /**
     * Writes only the field's name and value. obj() supplies the braces for the nested object,
     * while the braces around Data itself are left to whatever wraps this adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Data) {
      writer.name("smartGridLayout")
      SmartGridLayout.obj().nullable().toJson(writer, customScalarAdapters, value.smartGridLayout)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.SmartGridLayout
  object SmartGridLayout : Adapter<GetSmartGridLayoutQuery.SmartGridLayout> {
    /**
     * Positions matter: enabled is 0, id is 1, name is 2 and tilesWithReferenceables is 3.
     * Inserting or reordering a name shifts the indices that the when branches below depend on.
     */
    val RESPONSE_NAMES = listOf("enabled", "id", "name", "tilesWithReferenceables")

    /**
     * Fields may arrive in any order because each is matched by name, and the model is built only
     * after the loop ends. Of the four fields, only name may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.SmartGridLayout {
      var enabled: Boolean? = null
      var id: String? = null
      var name: String? = null
      var tilesWithReferenceables: List<List<GetSmartGridLayoutQuery.TilesWithReferenceable>>? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // enabled is read without nullable(), matching its non-null model field.
          0 -> enabled =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> id =
              StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Two list() layers read an array of arrays. For example, [[t1, t2], [t3]] gives two
          // inner lists of sizes 2 and 1, and each element is a tile object opened by obj(). No
          // layer is nullable, so a null at any level cannot pass through.
          3 -> tilesWithReferenceables =
              TilesWithReferenceable.obj().list().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Each !! throws NullPointerException when its field never appeared in the object, so an
      // incomplete response fails here instead of producing a partial model. name is passed
      // through without that check.
      return GetSmartGridLayoutQuery.SmartGridLayout(
        enabled = enabled!!,
        id = id!!,
        name = name,
        tilesWithReferenceables = tilesWithReferenceables!!
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order, and every field is written even when it holds
     * null, so the output carries all four keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.SmartGridLayout) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("tilesWithReferenceables")
      // This adapter chain mirrors the reading chain in fromJson exactly, so the two must change
      // together if the nesting of this field changes.
      TilesWithReferenceable.obj().list().list().toJson(writer, customScalarAdapters, value.tilesWithReferenceables)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.TilesWithReferenceable
  object TilesWithReferenceable : Adapter<GetSmartGridLayoutQuery.TilesWithReferenceable> {
    /**
     * tile is matched at 0 and referenceable at 1.
     */
    val RESPONSE_NAMES = listOf("tile", "referenceable")

    /**
     * tile must be present, while referenceable may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.TilesWithReferenceable {
      var tile: Any? = null
      var referenceable: GetSmartGridLayoutQuery.Referenceable? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter reads the value whatever its JSON shape, producing maps, lists or scalars,
          // so the tile's content is kept without a typed model.
          0 -> tile =
              AnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole referenceable object in memory before
          // Referenceable.fromJson runs. That buffer is what lets Referenceable rewind and read
          // the object again for each matching type; a plain obj() would pass on the streaming
          // reader instead.
          1 -> referenceable =
              Referenceable.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // tile!! rejects a tile object that never received a tile field.
      return GetSmartGridLayoutQuery.TilesWithReferenceable(
        tile = tile!!,
        referenceable = referenceable
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.TilesWithReferenceable) {
      writer.name("tile")
      // AnyAdapter writes back whatever structure was read, so a tile keeps its original shape on
      // output.
      AnyAdapter.toJson(writer, customScalarAdapters, value.tile)
      writer.name("referenceable")
      Referenceable.obj(true).nullable().toJson(writer, customScalarAdapters, value.referenceable)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Referenceable
  object Referenceable : Adapter<GetSmartGridLayoutQuery.Referenceable> {
    /**
     * Only __typename is read in the first pass. Every other field of the object is skipped by
     * selectName here and read later by the As* adapters after a rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Works in two phases. The loop finds __typename; then, for each of ten candidate types, the
     * reader is rewound to the object's start and that type's adapter reads the whole object
     * again. For example, with __typename "Collection" only condition_Collection is true, so
     * asCollection is filled and the other nine stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Referenceable {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a __typename no branch can be chosen, so the read fails with IllegalStateException
      // carrying this message instead of returning a Referenceable with every As* field null.
      check(__typename != null) {
        "__typename was not found"
      }

      // possibleTypes builds a condition that holds when the object's __typename is one of the
      // listed names. With only Product listed, it amounts to an equality test. evaluate takes the
      // variables and adapter context for every kind of condition, but a type check does not
      // depend on them.
      val condition_Product0 = possibleTypes("Product")
      val condition_Product = condition_Product0.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      val asProduct = if(condition_Product) {
        // The first pass left the reader at the end of the object. rewind moves it back to the
        // first field, so AsProduct sees every field, __typename included.
        reader.rewind()
        AsProduct.fromJson(reader, customScalarAdapters)
      } else null
      // The checks do not short-circuit. Every condition is evaluated even after one has matched,
      // and each result only decides whether its own field is filled.
      val condition_Collection1 = possibleTypes("Collection")
      val condition_Collection = condition_Collection1.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      val asCollection = if(condition_Collection) {
        // A rewind is needed before each adapter, because any earlier branch that read the object
        // left the reader at its end.
        reader.rewind()
        AsCollection.fromJson(reader, customScalarAdapters)
      } else null
      // App objects go through AsApp, which rewinds once more to read the Application fragment
      // from the same buffered object.
      val condition_App2 = possibleTypes("App")
      val condition_App = condition_App2.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      val asApp = if(condition_App) {
        reader.rewind()
        AsApp.fromJson(reader, customScalarAdapters)
      } else null
      // DiscountCodeApp, DiscountCodeBxgy, DiscountCodeBasic and DiscountCodeFreeShipping are each
      // checked against their own name. Their adapters read different field sets, and only
      // AsDiscountCodeApp reads discountId.
      val condition_DiscountCodeApp3 = possibleTypes("DiscountCodeApp")
      val condition_DiscountCodeApp = condition_DiscountCodeApp3.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      val asDiscountCodeApp = if(condition_DiscountCodeApp) {
        reader.rewind()
        AsDiscountCodeApp.fromJson(reader, customScalarAdapters)
      } else null
      val condition_DiscountCodeBxgy4 = possibleTypes("DiscountCodeBxgy")
      val condition_DiscountCodeBxgy = condition_DiscountCodeBxgy4.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      val asDiscountCodeBxgy = if(condition_DiscountCodeBxgy) {
        reader.rewind()
        AsDiscountCodeBxgy.fromJson(reader, customScalarAdapters)
      } else null
      val condition_DiscountCodeBasic5 = possibleTypes("DiscountCodeBasic")
      val condition_DiscountCodeBasic = condition_DiscountCodeBasic5.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      val asDiscountCodeBasic = if(condition_DiscountCodeBasic) {
        reader.rewind()
        AsDiscountCodeBasic.fromJson(reader, customScalarAdapters)
      } else null
      val condition_DiscountCodeFreeShipping6 = possibleTypes("DiscountCodeFreeShipping")
      val condition_DiscountCodeFreeShipping = condition_DiscountCodeFreeShipping6.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      val asDiscountCodeFreeShipping = if(condition_DiscountCodeFreeShipping) {
        reader.rewind()
        AsDiscountCodeFreeShipping.fromJson(reader, customScalarAdapters)
      } else null
      // The PosLink, PosUiExtension and RetailProductRecommendation adapters each read an app
      // field that is itself buffered with obj(true), because the nested app adapters also rewind.
      val condition_PosLink7 = possibleTypes("PosLink")
      val condition_PosLink = condition_PosLink7.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      val asPosLink = if(condition_PosLink) {
        reader.rewind()
        AsPosLink.fromJson(reader, customScalarAdapters)
      } else null
      val condition_PosUiExtension8 = possibleTypes("PosUiExtension")
      val condition_PosUiExtension = condition_PosUiExtension8.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      val asPosUiExtension = if(condition_PosUiExtension) {
        reader.rewind()
        AsPosUiExtension.fromJson(reader, customScalarAdapters)
      } else null
      // A __typename that matches none of the ten names leaves all As* fields null, yet a
      // Referenceable carrying that name is still returned.
      val condition_RetailProductRecommendation9 = possibleTypes("RetailProductRecommendation")
      val condition_RetailProductRecommendation = condition_RetailProductRecommendation9.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      val asRetailProductRecommendation = if(condition_RetailProductRecommendation) {
        reader.rewind()
        AsRetailProductRecommendation.fromJson(reader, customScalarAdapters)
      } else null
      // The model keeps __typename alongside the ten optional shapes, so callers can tell which
      // shape, if any, was filled.
      return GetSmartGridLayoutQuery.Referenceable(
        __typename = __typename,
        asProduct = asProduct,
        asCollection = asCollection,
        asApp = asApp,
        asDiscountCodeApp = asDiscountCodeApp,
        asDiscountCodeBxgy = asDiscountCodeBxgy,
        asDiscountCodeBasic = asDiscountCodeBasic,
        asDiscountCodeFreeShipping = asDiscountCodeFreeShipping,
        asPosLink = asPosLink,
        asPosUiExtension = asPosUiExtension,
        asRetailProductRecommendation = asRetailProductRecommendation
      )
    }

    /**
     * Writes __typename, then lets each filled As* adapter write its fields straight into the same
     * JSON object. The As* adapters are called without obj(), so they open no nested object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Referenceable) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The branches follow the same order as the read side, and a null shape writes nothing. A
      // Referenceable that matched none of the ten types therefore writes only __typename.
      if(value.asProduct != null) {
        AsProduct.toJson(writer, customScalarAdapters, value.asProduct)
      }
      if(value.asCollection != null) {
        AsCollection.toJson(writer, customScalarAdapters, value.asCollection)
      }
      if(value.asApp != null) {
        AsApp.toJson(writer, customScalarAdapters, value.asApp)
      }
      if(value.asDiscountCodeApp != null) {
        AsDiscountCodeApp.toJson(writer, customScalarAdapters, value.asDiscountCodeApp)
      }
      if(value.asDiscountCodeBxgy != null) {
        AsDiscountCodeBxgy.toJson(writer, customScalarAdapters, value.asDiscountCodeBxgy)
      }
      if(value.asDiscountCodeBasic != null) {
        AsDiscountCodeBasic.toJson(writer, customScalarAdapters, value.asDiscountCodeBasic)
      }
      if(value.asDiscountCodeFreeShipping != null) {
        AsDiscountCodeFreeShipping.toJson(writer, customScalarAdapters, value.asDiscountCodeFreeShipping)
      }
      if(value.asPosLink != null) {
        AsPosLink.toJson(writer, customScalarAdapters, value.asPosLink)
      }
      if(value.asPosUiExtension != null) {
        AsPosUiExtension.toJson(writer, customScalarAdapters, value.asPosUiExtension)
      }
      if(value.asRetailProductRecommendation != null) {
        AsRetailProductRecommendation.toJson(writer, customScalarAdapters, value.asRetailProductRecommendation)
      }
    }
  }

  // Adapter for GetSmartGridLayoutQuery.AsProduct
  object AsProduct : Adapter<GetSmartGridLayoutQuery.AsProduct> {
    /**
     * totalVariants is at index 4, and the list must stay aligned with the when branches below.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "title", "featuredMedia", "totalVariants")

    /**
     * Runs on the rewound, buffered referenceable object, so __typename is read a second time here
     * and stored again. Only featuredMedia may be absent or null; the other four fields are
     * required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsProduct {
      var __typename: String? = null
      var id: String? = null
      var title: String? = null
      var featuredMedia: GetSmartGridLayoutQuery.FeaturedMedia? = null
      var totalVariants: Int? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id =
              StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title =
              StringAdapter.fromJson(reader, customScalarAdapters)
          // featuredMedia is a nested object read by FeaturedMedia through obj(), and a JSON null
          // becomes a null field.
          3 -> featuredMedia =
              FeaturedMedia.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> totalVariants =
              IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing __typename, id, title or totalVariants makes the matching !! throw, while a
      // product without featuredMedia still builds.
      return GetSmartGridLayoutQuery.AsProduct(
        __typename = __typename!!,
        id = id!!,
        title = title!!,
        featuredMedia = featuredMedia,
        totalVariants = totalVariants!!
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order. featuredMedia is written as null when absent, so
     * its key is always present.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsProduct) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("featuredMedia")
      FeaturedMedia.obj().nullable().toJson(writer, customScalarAdapters, value.featuredMedia)
      writer.name("totalVariants")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalVariants)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.FeaturedMedia
  object FeaturedMedia : Adapter<GetSmartGridLayoutQuery.FeaturedMedia> {
    /**
     * id is at 0 and preview at 1.
     */
    val RESPONSE_NAMES = listOf("id", "preview")

    /**
     * Reads inside the featuredMedia object that obj() opened in AsProduct. id is required and
     * preview is optional.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.FeaturedMedia {
      var id: String? = null
      var preview: GetSmartGridLayoutQuery.Preview? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id =
              StringAdapter.fromJson(reader, customScalarAdapters)
          // preview is a nested object handed to Preview.fromJson, and a JSON null passes through
          // as null.
          1 -> preview =
              Preview.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A featuredMedia object without id throws at id!!.
      return GetSmartGridLayoutQuery.FeaturedMedia(
        id = id!!,
        preview = preview
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.FeaturedMedia) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("preview")
      Preview.obj().nullable().toJson(writer, customScalarAdapters, value.preview)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Preview
  object Preview : Adapter<GetSmartGridLayoutQuery.Preview> {
    /**
     * With a single name, selectName yields only 0 or -1 here.
     */
    val RESPONSE_NAMES = listOf("image")

    /**
     * Every field is optional: an empty preview object gives a Preview with a null image, never an
     * error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Preview {
      var image: GetSmartGridLayoutQuery.Image? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // image uses the Image adapter, not Image1, because the two model different field sets.
          0 -> image =
              Image.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridLayoutQuery.Preview(
        image = image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Preview) {
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Image
  object Image : Adapter<GetSmartGridLayoutQuery.Image> {
    /**
     * The order is id, then altText, then url.
     */
    val RESPONSE_NAMES = listOf("id", "altText", "url")

    /**
     * Only url is required. id and altText go through NullableStringAdapter and may be null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Image {
      var id: String? = null
      var altText: String? = null
      var url: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> altText =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // url!! throws when the image object lacks url, even though its other two fields are
      // optional.
      return GetSmartGridLayoutQuery.Image(
        id = id,
        altText = altText,
        url = url!!
      )
    }

    /**
     * A null id or altText is written as a JSON null, so all three keys appear in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Image) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("altText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.altText)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.AsCollection
  object AsCollection : Adapter<GetSmartGridLayoutQuery.AsCollection> {
    /**
     * The list has eight names, and indices 0 to 7 in the when below map to these positions in
     * order.
     */
    val RESPONSE_NAMES = listOf("__typename", "id", "title", "translations", "productsCount", "productsOnCurrentPublicationCount", "image", "publishedOnCurrentPublication")

    /**
     * Reads a Collection-typed referenceable from the rewound, buffered object. translations and
     * image may be absent or null. The other six fields are required, including both counts and
     * the publication flag.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsCollection {
      var __typename: String? = null
      var id: String? = null
      var title: String? = null
      var translations: List<GetSmartGridLayoutQuery.Translation>? = null
      var productsCount: Int? = null
      var productsOnCurrentPublicationCount: Int? = null
      var image: GetSmartGridLayoutQuery.Image1? = null
      var publishedOnCurrentPublication: Boolean? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id =
              StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title =
              StringAdapter.fromJson(reader, customScalarAdapters)
          // With list().nullable(), the list itself may be null but its elements may not. Each
          // element is a key and value object read by Translation.
          3 -> translations =
              Translation.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // productsCount and productsOnCurrentPublicationCount are separate Int fields, each read
          // with IntAdapter and each required.
          4 -> productsCount =
              IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> productsOnCurrentPublicationCount =
              IntAdapter.fromJson(reader, customScalarAdapters)
          // image here uses Image1, which reads only url, unlike the three-field Image read under
          // featuredMedia.
          6 -> image =
              Image1.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> publishedOnCurrentPublication =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing productsCount, productsOnCurrentPublicationCount or
      // publishedOnCurrentPublication throws here just as a missing id does.
      return GetSmartGridLayoutQuery.AsCollection(
        __typename = __typename!!,
        id = id!!,
        title = title!!,
        translations = translations,
        productsCount = productsCount!!,
        productsOnCurrentPublicationCount = productsOnCurrentPublicationCount!!,
        image = image,
        publishedOnCurrentPublication = publishedOnCurrentPublication!!
      )
    }

    /**
     * Keys are written in RESPONSE_NAMES order. The optional translations and image are written as
     * null rather than omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsCollection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("translations")
      Translation.obj().list().nullable().toJson(writer, customScalarAdapters, value.translations)
      writer.name("productsCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.productsCount)
      writer.name("productsOnCurrentPublicationCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.productsOnCurrentPublicationCount)
      writer.name("image")
      Image1.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("publishedOnCurrentPublication")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.publishedOnCurrentPublication)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Image1
  object Image1 : Adapter<GetSmartGridLayoutQuery.Image1> {
    /**
     * url, at index 0, is the only name.
     */
    val RESPONSE_NAMES = listOf("url")

    /**
     * An Image1 object must hold url, or url!! throws. Any extra fields are skipped by selectName.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Image1 {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridLayoutQuery.Image1(
        url = url!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Image1) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Translation
  object Translation : Adapter<GetSmartGridLayoutQuery.Translation> {
    /**
     * key is at 0 and value at 1.
     */
    val RESPONSE_NAMES = listOf("key", "value")

    /**
     * Each translation must carry a key, but its value may be null, so an entry with a key and a
     * null value still builds.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Translation {
      var key: String? = null
      var value: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> key =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSmartGridLayoutQuery.Translation(
        key = key!!,
        value = value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Translation) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      // value.value is the Translation's own value field, read from the adapter argument that
      // happens to share the name.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.AsApp
  object AsApp : Adapter<GetSmartGridLayoutQuery.AsApp> {
    /**
     * Only __typename and installation are read by name. The Application fragment's fields come
     * from a later pass over the same object.
     */
    val RESPONSE_NAMES = listOf("__typename", "installation")

    /**
     * Works over one buffered object that Referenceable has just rewound. This loop reads
     * __typename and installation; the reader is then rewound again for Fragments, which passes it
     * to ApplicationImpl_ResponseAdapter.Application. Fields that belong only to the fragment are
     * skipped by selectName during this loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsApp {
      var __typename: String? = null
      var installation: GetSmartGridLayoutQuery.Installation? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          // installation is optional, so a JSON null or a missing key leaves it null.
          1 -> installation =
              Installation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The loop ended at the end of the object, so without this rewind Fragments would start with
      // nothing left to read.
      reader.rewind()
      // Fragments is private to AsApp and reads no names itself; it hands the whole object to the
      // Application adapter.
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return GetSmartGridLayoutQuery.AsApp(
        __typename = __typename!!,
        installation = installation,
        fragments = fragments
      )
    }

    /**
     * Writes __typename and installation. Fragments then writes the Application fragment's fields
     * into the same object, with no nested braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsApp) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("installation")
      Installation.obj().nullable().toJson(writer, customScalarAdapters, value.installation)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    // Adapter for GetSmartGridLayoutQuery.AsApp.Fragments
    private object Fragments : Adapter<GetSmartGridLayoutQuery.AsApp.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsApp.Fragments {
        // Rewinds once more so the fragment read starts at the first field, whatever position its
        // caller left the reader in.
        reader.rewind()
        // The Application adapter receives the same reader, now positioned at the object's first
        // field.
        val application = ApplicationImpl_ResponseAdapter.Application.fromJson(reader, customScalarAdapters)
        return GetSmartGridLayoutQuery.AsApp.Fragments(
          application = application
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsApp.Fragments) {
        // Writing delegates entirely to the Application adapter, mirroring the read side.
        ApplicationImpl_ResponseAdapter.Application.toJson(writer, customScalarAdapters, value.application)
      }
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Installation
  object Installation : Adapter<GetSmartGridLayoutQuery.Installation> {
    /**
     * launchUrl, at index 0, is the only name.
     */
    val RESPONSE_NAMES = listOf("launchUrl")

    /**
     * An installation object must carry launchUrl, or launchUrl!! throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Installation {
      var launchUrl: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> launchUrl =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridLayoutQuery.Installation(
        launchUrl = launchUrl!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Installation) {
      writer.name("launchUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.launchUrl)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.AsDiscountCodeApp
  object AsDiscountCodeApp : Adapter<GetSmartGridLayoutQuery.AsDiscountCodeApp> {
    /**
     * Unlike the other discount shapes, this one also reads discountId, at index 1. title and
     * codes follow at 2 and 3.
     */
    val RESPONSE_NAMES = listOf("__typename", "discountId", "title", "codes")

    /**
     * All four fields are required. codes is read without nullable(), so a JSON null for codes
     * cannot pass through as null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsDiscountCodeApp {
      var __typename: String? = null
      var discountId: String? = null
      var title: String? = null
      var codes: GetSmartGridLayoutQuery.Codes? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> discountId =
              StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title =
              StringAdapter.fromJson(reader, customScalarAdapters)
          // Codes.obj() opens the codes object, and Codes then reads its nodes list.
          3 -> codes =
              Codes.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If any of the four fields is missing, the corresponding !! throws.
      return GetSmartGridLayoutQuery.AsDiscountCodeApp(
        __typename = __typename!!,
        discountId = discountId!!,
        title = title!!,
        codes = codes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsDiscountCodeApp) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("discountId")
      StringAdapter.toJson(writer, customScalarAdapters, value.discountId)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("codes")
      Codes.obj().toJson(writer, customScalarAdapters, value.codes)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Codes
  object Codes : Adapter<GetSmartGridLayoutQuery.Codes> {
    /**
     * nodes is the only name.
     */
    val RESPONSE_NAMES = listOf("nodes")

    /**
     * nodes must be present, and neither the list nor its elements may be null. An empty array is
     * accepted and gives an empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Codes {
      var nodes: List<GetSmartGridLayoutQuery.Node>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is an object opened by obj() and read by Node.
          0 -> nodes =
              Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridLayoutQuery.Codes(
        nodes = nodes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Codes) {
      writer.name("nodes")
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Node
  object Node : Adapter<GetSmartGridLayoutQuery.Node> {
    /**
     * id is at 0 and code at 1.
     */
    val RESPONSE_NAMES = listOf("id", "code")

    /**
     * Both id and code are required strings, so a node lacking either throws at its !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Node {
      var id: String? = null
      var code: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSmartGridLayoutQuery.Node(
        id = id!!,
        code = code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.AsDiscountCodeBxgy
  object AsDiscountCodeBxgy : Adapter<GetSmartGridLayoutQuery.AsDiscountCodeBxgy> {
    /**
     * The three names are __typename, title and codes; this shape has no discountId.
     */
    val RESPONSE_NAMES = listOf("__typename", "title", "codes")

    /**
     * Follows the same field rules as the Basic and FreeShipping shapes. codes is read into
     * Codes1, a type separate from the Codes, Codes2 and Codes3 of the other shapes, so their
     * adapters are not interchangeable.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsDiscountCodeBxgy {
      var __typename: String? = null
      var title: String? = null
      var codes: GetSmartGridLayoutQuery.Codes1? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title =
              StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> codes =
              Codes1.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSmartGridLayoutQuery.AsDiscountCodeBxgy(
        __typename = __typename!!,
        title = title!!,
        codes = codes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsDiscountCodeBxgy) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("codes")
      Codes1.obj().toJson(writer, customScalarAdapters, value.codes)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Codes1
  object Codes1 : Adapter<GetSmartGridLayoutQuery.Codes1> {
    /**
     * Shaped like Codes, but it builds Codes1 from Node1 elements.
     */
    val RESPONSE_NAMES = listOf("nodes")

    /**
     * nodes is required and non-null at both levels, and an empty array yields an empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Codes1 {
      var nodes: List<GetSmartGridLayoutQuery.Node1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nodes =
              Node1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridLayoutQuery.Codes1(
        nodes = nodes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Codes1) {
      writer.name("nodes")
      Node1.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Node1
  object Node1 : Adapter<GetSmartGridLayoutQuery.Node1> {
    val RESPONSE_NAMES = listOf("id", "code")

    /**
     * Node1 follows Node's rules: both id and code are required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Node1 {
      var id: String? = null
      var code: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSmartGridLayoutQuery.Node1(
        id = id!!,
        code = code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Node1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.AsDiscountCodeBasic
  object AsDiscountCodeBasic : Adapter<GetSmartGridLayoutQuery.AsDiscountCodeBasic> {
    val RESPONSE_NAMES = listOf("__typename", "title", "codes")

    /**
     * Reads codes into Codes2. A missing __typename, title or codes throws at its !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsDiscountCodeBasic {
      var __typename: String? = null
      var title: String? = null
      var codes: GetSmartGridLayoutQuery.Codes2? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title =
              StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> codes =
              Codes2.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSmartGridLayoutQuery.AsDiscountCodeBasic(
        __typename = __typename!!,
        title = title!!,
        codes = codes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsDiscountCodeBasic) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("codes")
      Codes2.obj().toJson(writer, customScalarAdapters, value.codes)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Codes2
  object Codes2 : Adapter<GetSmartGridLayoutQuery.Codes2> {
    val RESPONSE_NAMES = listOf("nodes")

    /**
     * Builds Codes2 from Node2 elements. nodes is required, and an empty array gives an empty
     * list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Codes2 {
      var nodes: List<GetSmartGridLayoutQuery.Node2>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nodes =
              Node2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridLayoutQuery.Codes2(
        nodes = nodes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Codes2) {
      writer.name("nodes")
      Node2.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Node2
  object Node2 : Adapter<GetSmartGridLayoutQuery.Node2> {
    val RESPONSE_NAMES = listOf("id", "code")

    /**
     * Both fields are required, as in Node.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Node2 {
      var id: String? = null
      var code: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSmartGridLayoutQuery.Node2(
        id = id!!,
        code = code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Node2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.AsDiscountCodeFreeShipping
  object AsDiscountCodeFreeShipping : Adapter<GetSmartGridLayoutQuery.AsDiscountCodeFreeShipping> {
    val RESPONSE_NAMES = listOf("__typename", "title", "codes")

    /**
     * Reads codes into Codes3, and all three fields are required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsDiscountCodeFreeShipping {
      var __typename: String? = null
      var title: String? = null
      var codes: GetSmartGridLayoutQuery.Codes3? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title =
              StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> codes =
              Codes3.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSmartGridLayoutQuery.AsDiscountCodeFreeShipping(
        __typename = __typename!!,
        title = title!!,
        codes = codes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsDiscountCodeFreeShipping) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("codes")
      Codes3.obj().toJson(writer, customScalarAdapters, value.codes)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Codes3
  object Codes3 : Adapter<GetSmartGridLayoutQuery.Codes3> {
    val RESPONSE_NAMES = listOf("nodes")

    /**
     * Builds Codes3 from Node3 elements. nodes is required and its elements are non-null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Codes3 {
      var nodes: List<GetSmartGridLayoutQuery.Node3>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> nodes =
              Node3.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSmartGridLayoutQuery.Codes3(
        nodes = nodes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Codes3) {
      writer.name("nodes")
      Node3.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.Node3
  object Node3 : Adapter<GetSmartGridLayoutQuery.Node3> {
    val RESPONSE_NAMES = listOf("id", "code")

    /**
     * Both id and code are required; a missing one throws at its !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.Node3 {
      var id: String? = null
      var code: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSmartGridLayoutQuery.Node3(
        id = id!!,
        code = code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.Node3) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.AsPosLink
  object AsPosLink : Adapter<GetSmartGridLayoutQuery.AsPosLink> {
    /**
     * There are five names at indices 0 to 4, with app last.
     */
    val RESPONSE_NAMES = listOf("__typename", "uuid", "text", "url", "app")

    /**
     * All five fields are required. app is a nested object whose adapter rewinds, so it is read
     * through App.obj(true), which buffers that object for App's own passes.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsPosLink {
      var __typename: String? = null
      var uuid: String? = null
      var text: String? = null
      var url: String? = null
      var app: GetSmartGridLayoutQuery.App? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> uuid =
              StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> text =
              StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> url =
              StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) gives App.fromJson a buffered reader it can rewind. app has no nullable(),
          // so a null app cannot pass through.
          4 -> app =
              App.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing uuid, text, url or app throws at its !!.
      return GetSmartGridLayoutQuery.AsPosLink(
        __typename = __typename!!,
        uuid = uuid!!,
        text = text!!,
        url = url!!,
        app = app!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsPosLink) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("app")
      // App.toJson writes the app object's __typename followed by its Application fragment fields.
      App.obj(true).toJson(writer, customScalarAdapters, value.app)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.App
  object App : Adapter<GetSmartGridLayoutQuery.App> {
    /**
     * Only __typename is read by name; everything else in the object is left to the fragment pass.
     */
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * The first pass reads __typename and skips the rest. After a rewind, Fragments hands the
     * whole object to the Application adapter, which depends on the rewindable reader that
     * App.obj(true) in AsPosLink supplies.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.App {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the object's first field so the fragment pass sees every field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the app object had no __typename.
      return GetSmartGridLayoutQuery.App(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    /**
     * The fragment's fields are written into the same app object, after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.App) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    // Adapter for GetSmartGridLayoutQuery.App.Fragments
    private object Fragments : Adapter<GetSmartGridLayoutQuery.App.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.App.Fragments {
        // Private to App; like the Fragments adapter in AsApp, it rewinds before delegating.
        reader.rewind()
        val application = ApplicationImpl_ResponseAdapter.Application.fromJson(reader, customScalarAdapters)
        return GetSmartGridLayoutQuery.App.Fragments(
          application = application
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.App.Fragments) {
        ApplicationImpl_ResponseAdapter.Application.toJson(writer, customScalarAdapters, value.application)
      }
    }
  }

  // Adapter for GetSmartGridLayoutQuery.AsPosUiExtension
  object AsPosUiExtension : Adapter<GetSmartGridLayoutQuery.AsPosUiExtension> {
    /**
     * registrationUuid is at 1 and app at 2.
     */
    val RESPONSE_NAMES = listOf("__typename", "registrationUuid", "app")

    /**
     * All three fields are required. app is read into App1, a type distinct from App and App2,
     * although its adapter reads in the same way.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsPosUiExtension {
      var __typename: String? = null
      var registrationUuid: String? = null
      var app: GetSmartGridLayoutQuery.App1? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> registrationUuid =
              StringAdapter.fromJson(reader, customScalarAdapters)
          // app is buffered through obj(true) because App1 rewinds to read its fragment.
          2 -> app =
              App1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing registrationUuid or app throws at its !!.
      return GetSmartGridLayoutQuery.AsPosUiExtension(
        __typename = __typename!!,
        registrationUuid = registrationUuid!!,
        app = app!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsPosUiExtension) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("registrationUuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.registrationUuid)
      writer.name("app")
      App1.obj(true).toJson(writer, customScalarAdapters, value.app)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.App1
  object App1 : Adapter<GetSmartGridLayoutQuery.App1> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Reads __typename, then rewinds for the Application fragment, exactly as App does, but builds
     * an App1.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.App1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the fragment pass would begin at the end of the object.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return GetSmartGridLayoutQuery.App1(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.App1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    // Adapter for GetSmartGridLayoutQuery.App1.Fragments
    private object Fragments : Adapter<GetSmartGridLayoutQuery.App1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.App1.Fragments {
        // The rewind lets the Application adapter start at the first field of the buffered app
        // object.
        reader.rewind()
        val application = ApplicationImpl_ResponseAdapter.Application.fromJson(reader, customScalarAdapters)
        return GetSmartGridLayoutQuery.App1.Fragments(
          application = application
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.App1.Fragments) {
        ApplicationImpl_ResponseAdapter.Application.toJson(writer, customScalarAdapters, value.application)
      }
    }
  }

  // Adapter for GetSmartGridLayoutQuery.AsRetailProductRecommendation
  object AsRetailProductRecommendation : Adapter<GetSmartGridLayoutQuery.AsRetailProductRecommendation> {
    /**
     * appApiUrl is at 1 and app at 2.
     */
    val RESPONSE_NAMES = listOf("__typename", "appApiUrl", "app")

    /**
     * All three fields are required. app is read into App2, which has its own fragment pass.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.AsRetailProductRecommendation {
      var __typename: String? = null
      var appApiUrl: String? = null
      var app: GetSmartGridLayoutQuery.App2? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> appApiUrl =
              StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) is needed here too, since App2 rewinds the reader it receives.
          2 -> app =
              App2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing __typename, appApiUrl or app makes the matching !! throw.
      return GetSmartGridLayoutQuery.AsRetailProductRecommendation(
        __typename = __typename!!,
        appApiUrl = appApiUrl!!,
        app = app!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.AsRetailProductRecommendation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("appApiUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.appApiUrl)
      writer.name("app")
      App2.obj(true).toJson(writer, customScalarAdapters, value.app)
    }
  }

  // Adapter for GetSmartGridLayoutQuery.App2
  object App2 : Adapter<GetSmartGridLayoutQuery.App2> {
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Reads __typename, then rewinds so Fragments can read the whole object as the Application
     * fragment, building an App2.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.App2 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop left the reader at the end of the app object, so the rewind is needed before the
      // fragment pass.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return GetSmartGridLayoutQuery.App2(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.App2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    // Adapter for GetSmartGridLayoutQuery.App2.Fragments
    private object Fragments : Adapter<GetSmartGridLayoutQuery.App2.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSmartGridLayoutQuery.App2.Fragments {
        // Rewinds before delegating, so the fragment read does not depend on where App2.fromJson
        // stopped.
        reader.rewind()
        val application = ApplicationImpl_ResponseAdapter.Application.fromJson(reader, customScalarAdapters)
        return GetSmartGridLayoutQuery.App2.Fragments(
          application = application
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSmartGridLayoutQuery.App2.Fragments) {
        // Writes the fragment's fields into the enclosing app object, mirroring the read through
        // the Application adapter.
        ApplicationImpl_ResponseAdapter.Application.toJson(writer, customScalarAdapters, value.application)
      }
    }
  }
}
