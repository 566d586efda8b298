/*
 * Converts a product fragment between Apollo's streaming JSON reader/writer and the nested
 * ProductInformation model, with one adapter object per nested type. The top adapter reads or
 * writes the product's fields and hands each nested object to its own adapter wrapped in obj(),
 * optionally nullable() or list(). Those adapters recurse in the same way, down to prices, images,
 * options and owning apps. Each fromJson collects values by key and builds the model once the
 * object has no more matching keys, so JSON key order does not matter. Each toJson writes keys in
 * a fixed order. The CustomScalarAdapters argument is passed unchanged to every nested call.
 */
package com.admin.fragment

import com.admin.type.CurrencyCode
import com.admin.type.adapter.CurrencyCode_ResponseAdapter
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ProductInformationImpl_ResponseAdapter {

  /**
   * Reads and writes the top-level fragment fields. Unlike the nested adapters it is not wrapped
   * in obj() here, so its caller must already have opened the JSON object before fromJson and must
   * close it after toJson.
   */
  object ProductInformation : Adapter<com.admin.fragment.ProductInformation> {
    /**
     * The position of each name is the number its when branch in fromJson matches on. For example,
     * "totalInventory" sits at index 10, so selectName returns 10 and IntAdapter reads it.
     * Reordering or inserting names without renumbering the branches would store values in the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "createdAt", "updatedAt", "description", "productType", "productCategory", "tags", "vendor", "totalAvailableInventory", "totalInventory", "totalVariants", "featuredImage", "priceRangeV2", "options", "isGiftCard", "tracksInventory", "images", "hasOnlyDefaultVariant", "hasInStockVariants", "hasVariantWithBundleComponents", "hasVariantsThatRequiresComponents", "maxTotalComponentsQuantities", "minTotalComponentsQuantities", "sectionOwnership")

    /**
     * Fills local variables as keys arrive, then builds the model in one constructor call.
     * Required fields are asserted non-null at the end. Optional ones stay null when their key is
     * missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation {
      // Every local starts as null, meaning "not seen yet". If a key appears twice, the later
      // value overwrites the earlier one.
      var id: String? = null
      var title: String? = null
      var createdAt: Instant? = null
      var updatedAt: Instant? = null
      var description: String? = null
      var productType: String? = null
      var productCategory: com.admin.fragment.ProductInformation.ProductCategory? = null
      var tags: List<String>? = null
      var vendor: String? = null
      var totalAvailableInventory: Int? = null
      var totalInventory: Int? = null
      var totalVariants: Int? = null
      var featuredImage: com.admin.fragment.ProductInformation.FeaturedImage? = null
      var priceRangeV2: com.admin.fragment.ProductInformation.PriceRangeV2? = null
      var options: List<com.admin.fragment.ProductInformation.Option>? = null
      var isGiftCard: Boolean? = null
      var tracksInventory: Boolean? = null
      var images: com.admin.fragment.ProductInformation.Images? = null
      var hasOnlyDefaultVariant: Boolean? = null
      var hasInStockVariants: Boolean? = null
      var hasVariantWithBundleComponents: Boolean? = null
      var hasVariantsThatRequiresComponents: Boolean? = null
      var maxTotalComponentsQuantities: Int? = null
      var minTotalComponentsQuantities: Int? = null
      var sectionOwnership: com.admin.fragment.ProductInformation.SectionOwnership? = null

      // Ends on the first selectName result that has no branch below, such as -1. The fields
      // gathered so far are then used to build the result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both timestamps go through KotlinxInstantAdapter, so the model holds kotlinx.datetime
          // Instant values rather than raw strings.
          2 -> createdAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          3 -> updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> productType = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() returns null for a JSON null without calling the category adapter. obj()
          // handles the opening and closing braces, which ProductCategory.fromJson does not do
          // itself.
          6 -> productCategory = ProductCategory.obj().nullable().fromJson(reader, customScalarAdapters)
          // list() expects a JSON array and reads each element with StringAdapter. An empty array
          // yields an empty list, which still passes the non-null check at the end.
          7 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
          8 -> vendor = StringAdapter.fromJson(reader, customScalarAdapters)
          // This count uses NullableIntAdapter, so a JSON null is accepted and kept. The next two
          // counts use IntAdapter and expect a number.
          9 -> totalAvailableInventory = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> totalInventory = IntAdapter.fromJson(reader, customScalarAdapters)
          11 -> totalVariants = IntAdapter.fromJson(reader, customScalarAdapters)
          12 -> featuredImage = FeaturedImage.obj().nullable().fromJson(reader, customScalarAdapters)
          // Not wrapped in nullable(), so this branch expects an object, unlike featuredImage
          // above.
          13 -> priceRangeV2 = PriceRangeV2.obj().fromJson(reader, customScalarAdapters)
          // Reads an array of option objects. Each element is opened and closed by obj() and
          // filled by Option.fromJson.
          14 -> options = Option.obj().list().fromJson(reader, customScalarAdapters)
          15 -> isGiftCard = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> tracksInventory = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // images is a required object whose edges list is decoded by the Images and Edge
          // adapters further down.
          17 -> images = Images.obj().fromJson(reader, customScalarAdapters)
          18 -> hasOnlyDefaultVariant = BooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> hasInStockVariants = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // These two flags and the two quantities below are nullable in the model. They are not
          // asserted at the end, so a missing key or JSON null both leave them null.
          20 -> hasVariantWithBundleComponents = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> hasVariantsThatRequiresComponents = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> maxTotalComponentsQuantities = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          23 -> minTotalComponentsQuantities = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // sectionOwnership may be null. When present, it is an object holding the
          // componentsSection list.
          24 -> sectionOwnership = SectionOwnership.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! throws NullPointerException if that key never arrived. For example, a response
      // lacking "vendor" fails here, while one lacking "featuredImage" builds with featuredImage =
      // null.
      return com.admin.fragment.ProductInformation(
        id = id!!,
        title = title!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        description = description!!,
        productType = productType!!,
        productCategory = productCategory,
        tags = tags!!,
        vendor = vendor!!,
        totalAvailableInventory = totalAvailableInventory,
        totalInventory = totalInventory!!,
        totalVariants = totalVariants!!,
        featuredImage = featuredImage,
        priceRangeV2 = priceRangeV2!!,
        options = options!!,
        isGiftCard = isGiftCard!!,
        tracksInventory = tracksInventory!!,
        images = images!!,
        hasOnlyDefaultVariant = hasOnlyDefaultVariant!!,
        hasInStockVariants = hasInStockVariants!!,
        hasVariantWithBundleComponents = hasVariantWithBundleComponents,
        hasVariantsThatRequiresComponents = hasVariantsThatRequiresComponents,
        maxTotalComponentsQuantities = maxTotalComponentsQuantities,
        minTotalComponentsQuantities = minTotalComponentsQuantities,
        sectionOwnership = sectionOwnership
      )
    }

    /**
     * Writes only name/value pairs, in the same order as RESPONSE_NAMES, using the same per-field
     * adapter that fromJson uses. Data written here can therefore be read back by fromJson into an
     * equal set of values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("createdAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("productType")
      StringAdapter.toJson(writer, customScalarAdapters, value.productType)
      writer.name("productCategory")
      // For a null category, the nullable() wrapper writes a JSON null instead of an empty object.
      // The same applies to the other nullable() fields below.
      ProductCategory.obj().nullable().toJson(writer, customScalarAdapters, value.productCategory)
      writer.name("tags")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
      writer.name("vendor")
      StringAdapter.toJson(writer, customScalarAdapters, value.vendor)
      writer.name("totalAvailableInventory")
      // NullableIntAdapter writes a JSON null when the count is absent. totalInventory and
      // totalVariants below use IntAdapter because the model holds non-null values for them.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalAvailableInventory)
      writer.name("totalInventory")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalInventory)
      writer.name("totalVariants")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalVariants)
      writer.name("featuredImage")
      FeaturedImage.obj().nullable().toJson(writer, customScalarAdapters, value.featuredImage)
      writer.name("priceRangeV2")
      PriceRangeV2.obj().toJson(writer, customScalarAdapters, value.priceRangeV2)
      writer.name("options")
      // Writes a JSON array with one object per option, each bracketed by obj() around
      // Option.toJson.
      Option.obj().list().toJson(writer, customScalarAdapters, value.options)
      writer.name("isGiftCard")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isGiftCard)
      writer.name("tracksInventory")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.tracksInventory)
      writer.name("images")
      Images.obj().toJson(writer, customScalarAdapters, value.images)
      writer.name("hasOnlyDefaultVariant")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasOnlyDefaultVariant)
      writer.name("hasInStockVariants")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasInStockVariants)
      writer.name("hasVariantWithBundleComponents")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVariantWithBundleComponents)
      writer.name("hasVariantsThatRequiresComponents")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVariantsThatRequiresComponents)
      writer.name("maxTotalComponentsQuantities")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxTotalComponentsQuantities)
      writer.name("minTotalComponentsQuantities")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minTotalComponentsQuantities)
      writer.name("sectionOwnership")
      SectionOwnership.obj().nullable().toJson(writer, customScalarAdapters, value.sectionOwnership)
    }
  }

  /**
   * Decodes the category object, whose single required key is name. The product adapter reaches it
   * only through obj().nullable(), so a null category never gets here.
   */
  object ProductCategory : Adapter<com.admin.fragment.ProductInformation.ProductCategory> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    /**
     * If the object has no "name" key, the !! below throws rather than producing a category with a
     * null name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.ProductCategory {
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.ProductCategory(
        name = name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.ProductCategory) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Handles the product's featured image, with the same shape as the Image adapter further down
   * but targeting a separate model type.
   */
  object FeaturedImage : Adapter<com.admin.fragment.ProductInformation.FeaturedImage> {
    val RESPONSE_NAMES: List<String> = listOf("id", "transformedSrc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.FeaturedImage {
      var id: String? = null
      var transformedSrc: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The image id may be null and is passed through as-is. transformedSrc is required and
          // asserted below.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> transformedSrc = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An image object with only {"id": null, "transformedSrc": "..."} builds with id = null. One
      // without transformedSrc throws.
      return com.admin.fragment.ProductInformation.FeaturedImage(
        id = id,
        transformedSrc = transformedSrc!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.FeaturedImage) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("transformedSrc")
      StringAdapter.toJson(writer, customScalarAdapters, value.transformedSrc)
    }
  }

  /**
   * Holds the two bounds of the price range. Both are required objects, so a null or missing bound
   * fails the !! checks below.
   */
  object PriceRangeV2 : Adapter<com.admin.fragment.ProductInformation.PriceRangeV2> {
    val RESPONSE_NAMES: List<String> = listOf("minVariantPrice", "maxVariantPrice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.PriceRangeV2 {
      var minVariantPrice: com.admin.fragment.ProductInformation.MinVariantPrice? = null
      var maxVariantPrice: com.admin.fragment.ProductInformation.MaxVariantPrice? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each bound has its own adapter object because the model uses distinct MinVariantPrice
          // and MaxVariantPrice types, even though their fields match.
          0 -> minVariantPrice = MinVariantPrice.obj().fromJson(reader, customScalarAdapters)
          1 -> maxVariantPrice = MaxVariantPrice.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.PriceRangeV2(
        minVariantPrice = minVariantPrice!!,
        maxVariantPrice = maxVariantPrice!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.PriceRangeV2) {
      writer.name("minVariantPrice")
      MinVariantPrice.obj().toJson(writer, customScalarAdapters, value.minVariantPrice)
      writer.name("maxVariantPrice")
      MaxVariantPrice.obj().toJson(writer, customScalarAdapters, value.maxVariantPrice)
    }
  }

  /**
   * Reads a price as an amount plus a currency code. Both keys must be present.
   */
  object MinVariantPrice : Adapter<com.admin.fragment.ProductInformation.MinVariantPrice> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.MinVariantPrice {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The amount is kept as the JSON string. No numeric parsing or rounding happens in this
          // adapter.
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          // CurrencyCode_ResponseAdapter converts between the JSON value and the CurrencyCode
          // type, in both fromJson and toJson.
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.MinVariantPrice(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.MinVariantPrice) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * Same keys, adapters and required-field rules as MinVariantPrice, but builds the
   * MaxVariantPrice type.
   */
  object MaxVariantPrice : Adapter<com.admin.fragment.ProductInformation.MaxVariantPrice> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.MaxVariantPrice {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.MaxVariantPrice(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.MaxVariantPrice) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * Decodes one product option. All four keys are required, and values is a list of strings that
   * may be empty but not null.
   */
  object Option : Adapter<com.admin.fragment.ProductInformation.Option> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "position", "values")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.Option {
      var id: String? = null
      var name: String? = null
      var position: Int? = null
      var values: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // position is read as a JSON number through IntAdapter. A null here would not match the
          // non-null Int in the model.
          2 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> values = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.Option(
        id = id!!,
        name = name!!,
        position = position!!,
        values = values!!
      )
    }

    /**
     * Writes fields in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.Option) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("values")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.values)
    }
  }

  /**
   * The image collection is reached through edges. Each edge wraps one image, so images are
   * reached as images.edges[i].image.
   */
  object Images : Adapter<com.admin.fragment.ProductInformation.Images> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.Images {
      var edges: List<com.admin.fragment.ProductInformation.Edge>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Every element of the edges array must be an object. A null element is not accepted
          // because the list is not built from a nullable() adapter.
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.Images(
        edges = edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.Images) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * One edge holds exactly one required image object. A missing "image" key makes fromJson throw
   * at the !! below.
   */
  object Edge : Adapter<com.admin.fragment.ProductInformation.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.Edge {
      var image: com.admin.fragment.ProductInformation.Image? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> image = Image.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.Edge(
        image = image!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.Edge) {
      writer.name("image")
      Image.obj().toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Same logic as FeaturedImage: a nullable id and a required transformedSrc, built into the Image
   * type used inside gallery edges.
   */
  object Image : Adapter<com.admin.fragment.ProductInformation.Image> {
    val RESPONSE_NAMES: List<String> = listOf("id", "transformedSrc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.Image {
      var id: String? = null
      var transformedSrc: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> transformedSrc = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.Image(
        id = id,
        transformedSrc = transformedSrc!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.Image) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("transformedSrc")
      StringAdapter.toJson(writer, customScalarAdapters, value.transformedSrc)
    }
  }

  /**
   * Present only when the product's sectionOwnership is non-null. Once present, its
   * componentsSection list is required.
   */
  object SectionOwnership : Adapter<com.admin.fragment.ProductInformation.SectionOwnership> {
    val RESPONSE_NAMES: List<String> = listOf("componentsSection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.SectionOwnership {
      var componentsSection: List<com.admin.fragment.ProductInformation.ComponentsSection>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads an array in which each entry names the app owning a components section.
          0 -> componentsSection = ComponentsSection.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.SectionOwnership(
        componentsSection = componentsSection!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.SectionOwnership) {
      writer.name("componentsSection")
      ComponentsSection.obj().list().toJson(writer, customScalarAdapters, value.componentsSection)
    }
  }

  /**
   * Wraps the single required app object for one components section.
   */
  object ComponentsSection : Adapter<com.admin.fragment.ProductInformation.ComponentsSection> {
    val RESPONSE_NAMES: List<String> = listOf("app")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.ComponentsSection {
      var app: com.admin.fragment.ProductInformation.App? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> app = App.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.ComponentsSection(
        app = app!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.ComponentsSection) {
      writer.name("app")
      App.obj().toJson(writer, customScalarAdapters, value.app)
    }
  }

  /**
   * Decodes the owning app's id, title and shopifyDeveloped flag. All three are required, so any
   * missing key throws NullPointerException when the App is built.
   */
  object App : Adapter<com.admin.fragment.ProductInformation.App> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "shopifyDeveloped")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.ProductInformation.App {
      var id: String? = null
      var title: String? = null
      var shopifyDeveloped: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter expects a JSON boolean here. Unlike the product's component flags, this
          // one has no nullable variant.
          2 -> shopifyDeveloped = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.admin.fragment.ProductInformation.App(
        id = id!!,
        title = title!!,
        shopifyDeveloped = shopifyDeveloped!!
      )
    }

    /**
     * Writes the three app fields in the same order they are listed in RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.ProductInformation.App) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("shopifyDeveloped")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shopifyDeveloped)
    }
  }
}
