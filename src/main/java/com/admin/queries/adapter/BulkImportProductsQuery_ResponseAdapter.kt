/*
 * Converts the JSON response of BulkImportProductsQuery to and from its Kotlin model classes, with
 * one adapter object per nested selection. Reading starts at Data and goes down through
 * retailPrivateData, publication and products. Products holds a list of edges, each with a product
 * Node, and each Node holds its prices, translations, options, component sections and a second
 * list of variant edges whose Node1 carries pricing, image, options and inventory. Each fromJson
 * gathers fields into local nullable variables in whatever order the keys arrive, then builds the
 * model and asserts with !! every field the model requires. Each toJson writes the same fields
 * back in the fixed order of its RESPONSE_NAMES, and nested objects go through obj(), which
 * supplies the braces.
 */
package com.admin.queries.adapter

import com.admin.queries.BulkImportProductsQuery
import com.admin.type.CurrencyCode
import com.admin.type.ProductVariantInventoryPolicy
import com.admin.type.adapter.CurrencyCode_ResponseAdapter
import com.admin.type.adapter.ProductVariantInventoryPolicy_ResponseAdapter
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

/**
 * Container only; the nested adapters keep no state beyond their RESPONSE_NAMES lists, so the same
 * singleton instances serve every response and every list element.
 */
object BulkImportProductsQuery_ResponseAdapter {
  /**
   * Root adapter. The top-level object has one required field, retailPrivateData, and every other
   * adapter in this container is reached from here.
   */
  object Data: Adapter<BulkImportProductsQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns and the when
     * branch that consumes it. The same rule holds for every RESPONSE_NAMES below, so inserting or
     * reordering a name means renumbering the branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("retailPrivateData")

    /**
     * Expects the reader to already be inside the object, because nothing here calls beginObject
     * or endObject; the caller or an obj() wrapper handles the braces. A key that appears twice
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Data {
      var retailPrivateData: BulkImportProductsQuery.RetailPrivateData? = null
      // The loop keeps reading fields until selectName returns an index the when does not list;
      // any such result ends the loop through the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the RetailPrivateData adapter so that the nested JSON object is opened
          // before its fields are read and closed afterwards.
          0 -> retailPrivateData = RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If retailPrivateData never arrived, the variable is still null here and !! throws
      // NullPointerException instead of building a partial Data.
      return BulkImportProductsQuery.Data(
        retailPrivateData = retailPrivateData!!
      )
    }

    /**
     * Writes only the name and the value. The braces around them come from the same wrapper that
     * frames fromJson, so the two directions stay symmetric.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Data) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }
  }

  /**
   * Holds one required field, publication, and is read through the same select-and-assign loop as
   * Data.
   */
  object RetailPrivateData: Adapter<BulkImportProductsQuery.RetailPrivateData> {
    val RESPONSE_NAMES: List<String> = listOf("publication")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.RetailPrivateData {
      var publication: BulkImportProductsQuery.Publication? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Delegates the publication object to the Publication adapter; the result stays null
          // only if the key is absent.
          0 -> publication = Publication.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A reply without publication fails here with NullPointerException.
      return BulkImportProductsQuery.RetailPrivateData(
        publication = publication!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.RetailPrivateData) {
      writer.name("publication")
      Publication.obj().toJson(writer, customScalarAdapters, value.publication)
    }
  }

  /**
   * Carries only the products connection. A missing products key makes the !! below fail.
   */
  object Publication: Adapter<BulkImportProductsQuery.Publication> {
    val RESPONSE_NAMES: List<String> = listOf("products")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Publication {
      var products: BulkImportProductsQuery.Products? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> products = Products.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Publication(
        products = products!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Publication) {
      writer.name("products")
      Products.obj().toJson(writer, customScalarAdapters, value.products)
    }
  }

  /**
   * A connection object whose edges list is required; Edge parses each element.
   */
  object Products: Adapter<BulkImportProductsQuery.Products> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Products {
      var edges: List<BulkImportProductsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the Edge adapter to each element in turn, so an
          // empty array gives an empty list. Because there is no nullable() here, unlike
          // translations further down, the model always receives a list.
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Products(
        edges = edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Products) {
      writer.name("edges")
      // Written back in the same list form it was read with, one object per edge, in list order.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Wraps exactly one product Node per edge of the products connection.
   */
  object Edge: Adapter<BulkImportProductsQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Edge {
      var node: BulkImportProductsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Edge(
        node = node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Edge) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * The product record: twenty-six fields that mix required scalars, optional scalars and nested
   * objects, each read with an adapter that matches its nullability.
   */
  object Node: Adapter<BulkImportProductsQuery.Node> {
    /**
     * Indices run from 0 to 25 and match the when branches one to one. For example, the seventh
     * name, totalAvailableInventory, is index 6 and lands in the branch that uses
     * NullableIntAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "tags", "totalVariants",
        "totalInventory", "totalAvailableInventory", "tracksInventory", "createdAt", "updatedAt",
        "vendor", "productType", "isGiftCard", "priceRangeV2", "contextualPricing", "translations",
        "featuredImage", "options", "hasOnlyDefaultVariant", "hasVariantWithBundleComponents",
        "hasVariantsThatRequiresComponents", "maxTotalComponentsQuantities",
        "minTotalComponentsQuantities", "sectionOwnership", "hasInStockVariants", "variants")

    /**
     * Every local starts as null, so the builder below can tell which keys never arrived.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Node {
      var id: String? = null
      var title: String? = null
      var description: String? = null
      var tags: List<String>? = null
      var totalVariants: Int? = null
      var totalInventory: Int? = null
      var totalAvailableInventory: Int? = null
      var tracksInventory: Boolean? = null
      var createdAt: kotlinx.datetime.Instant? = null
      var updatedAt: kotlinx.datetime.Instant? = null
      var vendor: String? = null
      var productType: String? = null
      var isGiftCard: Boolean? = null
      var priceRangeV2: BulkImportProductsQuery.PriceRangeV2? = null
      var contextualPricing: BulkImportProductsQuery.ContextualPricing? = null
      var translations: List<BulkImportProductsQuery.Translation>? = null
      var featuredImage: BulkImportProductsQuery.FeaturedImage? = null
      var options: List<BulkImportProductsQuery.Option>? = null
      var hasOnlyDefaultVariant: Boolean? = null
      var hasVariantWithBundleComponents: Boolean? = null
      var hasVariantsThatRequiresComponents: Boolean? = null
      var maxTotalComponentsQuantities: Int? = null
      var minTotalComponentsQuantities: Int? = null
      var sectionOwnership: BulkImportProductsQuery.SectionOwnership? = null
      var hasInStockVariants: Boolean? = null
      var variants: BulkImportProductsQuery.Variants? = null
      while (true) {
        // Keys can arrive in any order. A reply that lists variants first reaches branch 25 before
        // branch 0, and each value still lands in its own local.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // The tags array is read with a non-null string adapter for each element, so every tag
          // in the resulting list is a plain String.
          3 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
          4 -> totalVariants = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> totalInventory = IntAdapter.fromJson(reader, customScalarAdapters)
          // Read with the nullable adapter, so an explicit JSON null is kept and passed to the
          // model without !!.
          6 -> totalAvailableInventory = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> tracksInventory = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // KotlinxInstantAdapter turns the timestamp string into a kotlinx.datetime.Instant;
          // createdAt and updatedAt on the next line are both required.
          8 -> createdAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          9 -> updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          10 -> vendor = StringAdapter.fromJson(reader, customScalarAdapters)
          11 -> productType = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> isGiftCard = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // priceRangeV2 is a required nested object. contextualPricing on the next line has the
          // same form but is optional, so obj() is wrapped in nullable() there.
          13 -> priceRangeV2 = PriceRangeV2.obj().fromJson(reader, customScalarAdapters)
          14 -> contextualPricing = ContextualPricing.obj().nullable().fromJson(reader, customScalarAdapters)
          // The order list().nullable() means the whole array may be null, while each element
          // inside a present array must be a Translation object.
          15 -> translations = Translation.obj().list().nullable().fromJson(reader, customScalarAdapters)
          16 -> featuredImage = FeaturedImage.obj().nullable().fromJson(reader, customScalarAdapters)
          // options has no nullable() wrapper, so the list is required, though it may be empty.
          17 -> options = Option.obj().list().fromJson(reader, customScalarAdapters)
          18 -> hasOnlyDefaultVariant = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The component-related fields at indices 19 to 22 all use nullable adapters and reach
          // the model without a !! check.
          19 -> hasVariantWithBundleComponents = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> hasVariantsThatRequiresComponents = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> maxTotalComponentsQuantities = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          22 -> minTotalComponentsQuantities = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // sectionOwnership is optional as a whole; when present, its inner componentsSection
          // list is required by its own adapter.
          23 -> sectionOwnership = SectionOwnership.obj().nullable().fromJson(reader, customScalarAdapters)
          24 -> hasInStockVariants = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // variants starts the second connection, the one nested inside each product, and is
          // required.
          25 -> variants = Variants.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only fields read with non-null adapters carry !!. For example, a product whose reply omits
      // featuredImage still builds with featuredImage null, but one that omits title throws
      // NullPointerException here.
      return BulkImportProductsQuery.Node(
        id = id!!,
        title = title!!,
        description = description!!,
        tags = tags!!,
        totalVariants = totalVariants!!,
        totalInventory = totalInventory!!,
        totalAvailableInventory = totalAvailableInventory,
        tracksInventory = tracksInventory!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        vendor = vendor!!,
        productType = productType!!,
        isGiftCard = isGiftCard!!,
        priceRangeV2 = priceRangeV2!!,
        contextualPricing = contextualPricing,
        translations = translations,
        featuredImage = featuredImage,
        options = options!!,
        hasOnlyDefaultVariant = hasOnlyDefaultVariant!!,
        hasVariantWithBundleComponents = hasVariantWithBundleComponents,
        hasVariantsThatRequiresComponents = hasVariantsThatRequiresComponents,
        maxTotalComponentsQuantities = maxTotalComponentsQuantities,
        minTotalComponentsQuantities = minTotalComponentsQuantities,
        sectionOwnership = sectionOwnership,
        hasInStockVariants = hasInStockVariants!!,
        variants = variants!!
      )
    }

    /**
     * Writes all twenty-six keys in RESPONSE_NAMES order, including optional ones. The nullable
     * adapters emit JSON null for an absent value instead of leaving the key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("tags")
      // Writing uses NullableStringAdapter.list() although reading used StringAdapter.list().
      // Kotlin's List is covariant, so a List<String> is accepted where a List<String?> is
      // expected, and with no null elements the emitted array is the same.
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
      writer.name("totalVariants")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalVariants)
      writer.name("totalInventory")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalInventory)
      writer.name("totalAvailableInventory")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalAvailableInventory)
      writer.name("tracksInventory")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.tracksInventory)
      writer.name("createdAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("vendor")
      StringAdapter.toJson(writer, customScalarAdapters, value.vendor)
      writer.name("productType")
      StringAdapter.toJson(writer, customScalarAdapters, value.productType)
      writer.name("isGiftCard")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isGiftCard)
      writer.name("priceRangeV2")
      PriceRangeV2.obj().toJson(writer, customScalarAdapters, value.priceRangeV2)
      writer.name("contextualPricing")
      ContextualPricing.obj().nullable().toJson(writer, customScalarAdapters, value.contextualPricing)
      writer.name("translations")
      // The extra nullable() around each element works the same way: a List<Translation> fits a
      // List<Translation?>, so the array written matches the one fromJson reads.
      Translation.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.translations)
      writer.name("featuredImage")
      FeaturedImage.obj().nullable().toJson(writer, customScalarAdapters, value.featuredImage)
      writer.name("options")
      // Options are written as an array of possibly-null objects, but the list comes from the
      // required, non-null options field, so no null element appears.
      Option.obj().nullable().list().toJson(writer, customScalarAdapters, value.options)
      writer.name("hasOnlyDefaultVariant")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasOnlyDefaultVariant)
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
      writer.name("hasInStockVariants")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasInStockVariants)
      writer.name("variants")
      // variants is written last, matching its index 25 in RESPONSE_NAMES.
      Variants.obj().toJson(writer, customScalarAdapters, value.variants)
    }
  }

  /**
   * Pairs the lowest and highest variant price; both ends are required objects.
   */
  object PriceRangeV2: Adapter<BulkImportProductsQuery.PriceRangeV2> {
    val RESPONSE_NAMES: List<String> = listOf("minVariantPrice", "maxVariantPrice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.PriceRangeV2 {
      var minVariantPrice: BulkImportProductsQuery.MinVariantPrice? = null
      var maxVariantPrice: BulkImportProductsQuery.MaxVariantPrice? = null
      while (true) {
        // Either key may come first; each branch fills only its own local.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> minVariantPrice = MinVariantPrice.obj().fromJson(reader, customScalarAdapters)
          1 -> maxVariantPrice = MaxVariantPrice.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either bound is missing, the matching !! throws, so a PriceRangeV2 always has both
      // prices.
      return BulkImportProductsQuery.PriceRangeV2(
        minVariantPrice = minVariantPrice!!,
        maxVariantPrice = maxVariantPrice!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.PriceRangeV2) {
      writer.name("minVariantPrice")
      MinVariantPrice.obj().toJson(writer, customScalarAdapters, value.minVariantPrice)
      writer.name("maxVariantPrice")
      MaxVariantPrice.obj().toJson(writer, customScalarAdapters, value.maxVariantPrice)
    }
  }

  /**
   * A money value. amount stays a String exactly as received, with no numeric parsing, and
   * currencyCode goes through CurrencyCode_ResponseAdapter to the CurrencyCode type.
   */
  object MinVariantPrice: Adapter<BulkImportProductsQuery.MinVariantPrice> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.MinVariantPrice {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          // Currency values are handed to CurrencyCode_ResponseAdapter; whatever it returns must
          // be non-null to pass the !! below.
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an object with amount "10.00" but no currencyCode key leaves currencyCode null,
      // and the !! throws here.
      return BulkImportProductsQuery.MinVariantPrice(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.MinVariantPrice) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * Same amount and currencyCode shape as MinVariantPrice, but it builds its own model class, so
   * the two adapters cannot be swapped.
   */
  object MaxVariantPrice: Adapter<BulkImportProductsQuery.MaxVariantPrice> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.MaxVariantPrice {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.MaxVariantPrice(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.MaxVariantPrice) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * Both of its fields are optional, so an empty object with neither key still builds, as
   * ContextualPricing(null, null).
   */
  object ContextualPricing: Adapter<BulkImportProductsQuery.ContextualPricing> {
    val RESPONSE_NAMES: List<String> = listOf("minVariantPricing", "maxVariantPricing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.ContextualPricing {
      var minVariantPricing: BulkImportProductsQuery.MinVariantPricing? = null
      var maxVariantPricing: BulkImportProductsQuery.MaxVariantPricing? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() checks for JSON null before delegating, so the MinVariantPricing adapter
          // only runs for a real object.
          0 -> minVariantPricing = MinVariantPricing.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> maxVariantPricing = MaxVariantPricing.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.ContextualPricing(
        minVariantPricing = minVariantPricing,
        maxVariantPricing = maxVariantPricing
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.ContextualPricing) {
      writer.name("minVariantPricing")
      // Optional fields are written as JSON null when absent, keeping both keys present in the
      // output.
      MinVariantPricing.obj().nullable().toJson(writer, customScalarAdapters, value.minVariantPricing)
      writer.name("maxVariantPricing")
      MaxVariantPricing.obj().nullable().toJson(writer, customScalarAdapters, value.maxVariantPricing)
    }
  }

  /**
   * Holds a single required price parsed by Price. MaxVariantPricing below does the same with
   * Price1.
   */
  object MinVariantPricing: Adapter<BulkImportProductsQuery.MinVariantPricing> {
    val RESPONSE_NAMES: List<String> = listOf("price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.MinVariantPricing {
      var price: BulkImportProductsQuery.Price? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> price = Price.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.MinVariantPricing(
        price = price!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.MinVariantPricing) {
      writer.name("price")
      Price.obj().toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Price object for the minimum side of contextual pricing, with the same required amount and
   * currencyCode as the other money adapters.
   */
  object Price: Adapter<BulkImportProductsQuery.Price> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Price {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Price(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Price) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * Maximum side of contextual pricing, holding one required price.
   */
  object MaxVariantPricing: Adapter<BulkImportProductsQuery.MaxVariantPricing> {
    val RESPONSE_NAMES: List<String> = listOf("price")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.MaxVariantPricing {
      var price: BulkImportProductsQuery.Price1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses Price1 rather than Price. The JSON shape is the same, but the model field is
          // typed BulkImportProductsQuery.Price1, so only the Price1 adapter produces a matching
          // value.
          0 -> price = Price1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.MaxVariantPricing(
        price = price!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.MaxVariantPricing) {
      writer.name("price")
      Price1.obj().toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Money object for the maximum contextual price; amount and currencyCode are both required.
   */
  object Price1: Adapter<BulkImportProductsQuery.Price1> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Price1 {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Price1(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Price1) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * A translated value for a product. key is required, while value and updatedAt may be null.
   */
  object Translation: Adapter<BulkImportProductsQuery.Translation> {
    val RESPONSE_NAMES: List<String> = listOf("key", "value", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Translation {
      var key: String? = null
      var value: String? = null
      var updatedAt: kotlinx.datetime.Instant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter keeps a JSON null as null instead of failing, which matches the
          // model's optional value.
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() around KotlinxInstantAdapter lets a JSON null through before any timestamp
          // parsing.
          2 -> updatedAt = KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an object with key "title" and value null builds Translation(key = "title", value
      // = null, updatedAt = null), since only key is asserted.
      return BulkImportProductsQuery.Translation(
        key = key!!,
        value = value,
        updatedAt = updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Translation) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("updatedAt")
      KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  /**
   * Here id is optional and transformedSrc is required, the reverse of most id fields in this
   * file.
   */
  object FeaturedImage: Adapter<BulkImportProductsQuery.FeaturedImage> {
    val RESPONSE_NAMES: List<String> = listOf("id", "transformedSrc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.FeaturedImage {
      var id: String? = null
      var transformedSrc: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing id is accepted and reaches the model unchanged.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> transformedSrc = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing transformedSrc throws at the !!, even though the whole FeaturedImage is optional
      // on Node.
      return BulkImportProductsQuery.FeaturedImage(
        id = id,
        transformedSrc = transformedSrc!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.FeaturedImage) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("transformedSrc")
      StringAdapter.toJson(writer, customScalarAdapters, value.transformedSrc)
    }
  }

  /**
   * A product option with required id, name and values, plus optional translations read by
   * Translation1.
   */
  object Option: Adapter<BulkImportProductsQuery.Option> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "values", "translations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Option {
      var id: String? = null
      var name: String? = null
      var values: List<String>? = null
      var translations: List<BulkImportProductsQuery.Translation1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // values is a required list of non-null strings; an empty array is kept as an empty
          // list.
          2 -> values = StringAdapter.list().fromJson(reader, customScalarAdapters)
          3 -> translations = Translation1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Option(
        id = id!!,
        name = name!!,
        values = values!!,
        translations = translations
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Option) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("values")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.values)
      writer.name("translations")
      // Two nullable() layers on write accept the non-null element list and the possibly-null list
      // alike, and write JSON null when translations is absent.
      Translation1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.translations)
    }
  }

  /**
   * Same shape and null rules as Translation, but it builds Translation1, the type the Option
   * model's translations list holds.
   */
  object Translation1: Adapter<BulkImportProductsQuery.Translation1> {
    val RESPONSE_NAMES: List<String> = listOf("key", "value", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Translation1 {
      var key: String? = null
      var value: String? = null
      var updatedAt: kotlinx.datetime.Instant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A missing or null updatedAt leaves the local null, and it reaches the model without a
          // check.
          2 -> updatedAt = KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Translation1(
        key = key!!,
        value = value,
        updatedAt = updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Translation1) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("updatedAt")
      KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  /**
   * Optional on Node; when present, its componentsSection list is required.
   */
  object SectionOwnership: Adapter<BulkImportProductsQuery.SectionOwnership> {
    val RESPONSE_NAMES: List<String> = listOf("componentsSection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.SectionOwnership {
      var componentsSection: List<BulkImportProductsQuery.ComponentsSection>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element of the array is parsed by ComponentsSection; the list itself is not
          // wrapped in nullable().
          0 -> componentsSection = ComponentsSection.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.SectionOwnership(
        componentsSection = componentsSection!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.SectionOwnership) {
      writer.name("componentsSection")
      // Written as a list of possibly-null objects, which a non-null list from the model
      // satisfies.
      ComponentsSection.obj().nullable().list().toJson(writer, customScalarAdapters, value.componentsSection)
    }
  }

  /**
   * One entry per element of componentsSection, each holding a required App.
   */
  object ComponentsSection: Adapter<BulkImportProductsQuery.ComponentsSection> {
    val RESPONSE_NAMES: List<String> = listOf("app")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.ComponentsSection {
      var app: BulkImportProductsQuery.App? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> app = App.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.ComponentsSection(
        app = app!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.ComponentsSection) {
      writer.name("app")
      App.obj().toJson(writer, customScalarAdapters, value.app)
    }
  }

  /**
   * Three required fields: id, title and a boolean at index 2. Each must be present or the !!
   * below throws.
   */
  object App: Adapter<BulkImportProductsQuery.App> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "shopifyDeveloped")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.App {
      var id: String? = null
      var title: String? = null
      var shopifyDeveloped: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter is the non-null variant, so this flag is treated like id and title
          // rather than like the optional booleans on Node.
          2 -> shopifyDeveloped = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.App(
        id = id!!,
        title = title!!,
        shopifyDeveloped = shopifyDeveloped!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.App) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("shopifyDeveloped")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shopifyDeveloped)
    }
  }

  /**
   * The second connection, inside each product. Its required edges list holds Edge1 objects.
   */
  object Variants: Adapter<BulkImportProductsQuery.Variants> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Variants {
      var edges: List<BulkImportProductsQuery.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An empty edges array gives a product with an empty variants list, not a null one.
          0 -> edges = Edge1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Variants(
        edges = edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Variants) {
      writer.name("edges")
      Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Wraps one variant Node1 per edge, mirroring Edge for products.
   */
  object Edge1: Adapter<BulkImportProductsQuery.Edge1> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Edge1 {
      var node: BulkImportProductsQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> node = Node1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Edge1(
        node = node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Edge1) {
      writer.name("node")
      Node1.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * The variant record: nineteen fields with indices 0 to 18, matching the when branches below one
   * to one.
   */
  object Node1: Adapter<BulkImportProductsQuery.Node1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "price", "compareAtPrice",
        "contextualPricing", "translations", "displayName", "barcode", "sku", "createdAt", "updatedAt",
        "taxable", "image", "selectedOptions", "position", "requiresComponents", "inventoryQuantity",
        "inventoryPolicy", "inventoryItem")

    /**
     * Every local starts as null, so missing required keys can be detected when the model is
     * built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Node1 {
      var id: String? = null
      var title: String? = null
      var price: String? = null
      var compareAtPrice: String? = null
      var contextualPricing: BulkImportProductsQuery.ContextualPricing1? = null
      var translations: List<BulkImportProductsQuery.Translation2>? = null
      var displayName: String? = null
      var barcode: String? = null
      var sku: String? = null
      var createdAt: kotlinx.datetime.Instant? = null
      var updatedAt: kotlinx.datetime.Instant? = null
      var taxable: Boolean? = null
      var image: BulkImportProductsQuery.Image? = null
      var selectedOptions: List<BulkImportProductsQuery.SelectedOption>? = null
      var position: Int? = null
      var requiresComponents: Boolean? = null
      var inventoryQuantity: Int? = null
      var inventoryPolicy: ProductVariantInventoryPolicy? = null
      var inventoryItem: BulkImportProductsQuery.InventoryItem? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // price is a plain String here, unlike the product-level prices, which are objects with
          // amount and currencyCode.
          2 -> price = StringAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter.nullable() behaves like the NullableStringAdapter used for barcode and
          // sku: a JSON null becomes a null compareAtPrice.
          3 -> compareAtPrice = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Variant-level contextual pricing uses its own ContextualPricing1 adapter, because its
          // shape (price and compareAtPrice) differs from the product-level ContextualPricing.
          4 -> contextualPricing = ContextualPricing1.obj().nullable().fromJson(reader, customScalarAdapters)
          // Translation2 builds the variant's own translation type; the outer nullable() lets a
          // null array through.
          5 -> translations = Translation2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> barcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> createdAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          10 -> updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          11 -> taxable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          13 -> selectedOptions = SelectedOption.obj().list().fromJson(reader, customScalarAdapters)
          14 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          15 -> requiresComponents = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // inventoryQuantity is optional and may be a JSON null, unlike position just above,
          // which is a required Int.
          16 -> inventoryQuantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // inventoryPolicy is converted by ProductVariantInventoryPolicy_ResponseAdapter and is
          // required by the builder below.
          17 -> inventoryPolicy = ProductVariantInventoryPolicy_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // inventoryItem is a required nested object; only its inner inventoryLevel is optional.
          18 -> inventoryItem = InventoryItem.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Eleven fields are asserted here: id, title, price, displayName, createdAt, updatedAt,
      // taxable, selectedOptions, position, inventoryPolicy and inventoryItem. The other eight
      // pass through as read, possibly null.
      return BulkImportProductsQuery.Node1(
        id = id!!,
        title = title!!,
        price = price!!,
        compareAtPrice = compareAtPrice,
        contextualPricing = contextualPricing,
        translations = translations,
        displayName = displayName!!,
        barcode = barcode,
        sku = sku,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        taxable = taxable!!,
        image = image,
        selectedOptions = selectedOptions!!,
        position = position!!,
        requiresComponents = requiresComponents,
        inventoryQuantity = inventoryQuantity,
        inventoryPolicy = inventoryPolicy!!,
        inventoryItem = inventoryItem!!
      )
    }

    /**
     * Writes the nineteen keys in RESPONSE_NAMES order. Optional ones are written as JSON null
     * when absent, so the output always has every key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Node1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("price")
      StringAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("compareAtPrice")
      StringAdapter.nullable().toJson(writer, customScalarAdapters, value.compareAtPrice)
      writer.name("contextualPricing")
      ContextualPricing1.obj().nullable().toJson(writer, customScalarAdapters, value.contextualPricing)
      writer.name("translations")
      // The element-level nullable() only widens the accepted type; a list of non-null
      // Translation2 values is written unchanged.
      Translation2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.translations)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("barcode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.barcode)
      writer.name("sku")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)
      writer.name("createdAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("taxable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.taxable)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("selectedOptions")
      // selectedOptions is written as a list of possibly-null objects, but the required model list
      // has no null elements to emit.
      SelectedOption.obj().nullable().list().toJson(writer, customScalarAdapters, value.selectedOptions)
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("requiresComponents")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.requiresComponents)
      writer.name("inventoryQuantity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.inventoryQuantity)
      writer.name("inventoryPolicy")
      ProductVariantInventoryPolicy_ResponseAdapter.toJson(writer, customScalarAdapters, value.inventoryPolicy)
      writer.name("inventoryItem")
      InventoryItem.obj().toJson(writer, customScalarAdapters, value.inventoryItem)
    }
  }

  /**
   * Variant-level contextual pricing: price is required and compareAtPrice is optional.
   */
  object ContextualPricing1: Adapter<BulkImportProductsQuery.ContextualPricing1> {
    val RESPONSE_NAMES: List<String> = listOf("price", "compareAtPrice")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.ContextualPricing1 {
      var price: BulkImportProductsQuery.Price2? = null
      var compareAtPrice: BulkImportProductsQuery.CompareAtPrice? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> price = Price2.obj().fromJson(reader, customScalarAdapters)
          // compareAtPrice is read through nullable(), so a JSON null yields a null compareAtPrice
          // without running the CompareAtPrice adapter.
          1 -> compareAtPrice = CompareAtPrice.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an object with price present and compareAtPrice null builds
      // ContextualPricing1(price, null); without price, the !! throws.
      return BulkImportProductsQuery.ContextualPricing1(
        price = price!!,
        compareAtPrice = compareAtPrice
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.ContextualPricing1) {
      writer.name("price")
      Price2.obj().toJson(writer, customScalarAdapters, value.price)
      writer.name("compareAtPrice")
      CompareAtPrice.obj().nullable().toJson(writer, customScalarAdapters, value.compareAtPrice)
    }
  }

  /**
   * Money object for a variant's contextual price, with the same required amount and currencyCode
   * as the other price adapters.
   */
  object Price2: Adapter<BulkImportProductsQuery.Price2> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Price2 {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Price2(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Price2) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * Money object for a variant's contextual compare-at price. Its fields are required, though the
   * object itself is optional on ContextualPricing1.
   */
  object CompareAtPrice: Adapter<BulkImportProductsQuery.CompareAtPrice> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.CompareAtPrice {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.CompareAtPrice(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.CompareAtPrice) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * Same shape and null rules as Translation and Translation1, but it builds Translation2 for
   * variant translations.
   */
  object Translation2: Adapter<BulkImportProductsQuery.Translation2> {
    val RESPONSE_NAMES: List<String> = listOf("key", "value", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Translation2 {
      var key: String? = null
      var value: String? = null
      var updatedAt: kotlinx.datetime.Instant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> updatedAt = KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only key is asserted; value and updatedAt reach the model as read.
      return BulkImportProductsQuery.Translation2(
        key = key!!,
        value = value,
        updatedAt = updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Translation2) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("updatedAt")
      KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  /**
   * A single required url. The image itself is optional on Node1, so a null image never reaches
   * this adapter.
   */
  object Image: Adapter<BulkImportProductsQuery.Image> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Image {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.Image(
        url = url!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Image) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Both name and value are required strings.
   */
  object SelectedOption: Adapter<BulkImportProductsQuery.SelectedOption> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.SelectedOption {
      var name: String? = null
      var value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an object with name "Size" and value "M" builds SelectedOption(name = "Size",
      // value = "M"); dropping either key throws at its !!.
      return BulkImportProductsQuery.SelectedOption(
        name = name!!,
        value = value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.SelectedOption) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * id and tracked are required, and inventoryLevel may be null.
   */
  object InventoryItem: Adapter<BulkImportProductsQuery.InventoryItem> {
    val RESPONSE_NAMES: List<String> = listOf("id", "tracked", "inventoryLevel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.InventoryItem {
      var id: String? = null
      var tracked: Boolean? = null
      var inventoryLevel: BulkImportProductsQuery.InventoryLevel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tracked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets an item without a level build with inventoryLevel null instead of
          // failing.
          2 -> inventoryLevel = InventoryLevel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.InventoryItem(
        id = id!!,
        tracked = tracked!!,
        inventoryLevel = inventoryLevel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.InventoryItem) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tracked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.tracked)
      writer.name("inventoryLevel")
      InventoryLevel.obj().nullable().toJson(writer, customScalarAdapters, value.inventoryLevel)
    }
  }

  /**
   * id, updatedAt and quantities are all required.
   */
  object InventoryLevel: Adapter<BulkImportProductsQuery.InventoryLevel> {
    val RESPONSE_NAMES: List<String> = listOf("id", "updatedAt", "quantities")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.InventoryLevel {
      var id: String? = null
      var updatedAt: kotlinx.datetime.Instant? = null
      var quantities: List<BulkImportProductsQuery.Quantity>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          // quantities is a required array of Quantity objects; an empty array is kept as an empty
          // list.
          2 -> quantities = Quantity.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportProductsQuery.InventoryLevel(
        id = id!!,
        updatedAt = updatedAt!!,
        quantities = quantities!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.InventoryLevel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("quantities")
      // The element-level nullable() on write accepts the non-null quantities list and emits the
      // same array.
      Quantity.obj().nullable().list().toJson(writer, customScalarAdapters, value.quantities)
    }
  }

  /**
   * A named count pairing a required name with a required Int quantity.
   */
  object Quantity: Adapter<BulkImportProductsQuery.Quantity> {
    val RESPONSE_NAMES: List<String> = listOf("name", "quantity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkImportProductsQuery.Quantity {
      var name: String? = null
      var quantity: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an object listing quantity 4 before name "available" selects index 1 first, then
      // 0, and builds Quantity(name = "available", quantity = 4). A missing quantity throws at the
      // !!.
      return BulkImportProductsQuery.Quantity(
        name = name!!,
        quantity = quantity!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkImportProductsQuery.Quantity) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("quantity")
      IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    }
  }
}
