/*
 * Converts the JSON response of a paginated variant-translations query into nested model objects,
 * and writes those models back to JSON. Each nested object is a stateless adapter for one model
 * type: fromJson reads named fields into locals until no listed name is left, then builds the
 * model, and toJson writes the fields in a fixed order. Reading starts at Data and descends
 * through RetailPrivateData, ProductVariantTranslations, Edge and PageInfo to Variant, which in
 * turn uses Product, SelectedOption and Translation1, while Product reaches Translation through
 * Option. Parent adapters wrap child adapters with obj() for JSON objects and list() for arrays,
 * so the adapters themselves handle only the fields inside an object.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedVariantTranslationsQuery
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

object PaginatedVariantTranslationsQuery_ResponseAdapter {
  /**
   * Entry point for the response root; it holds no state, so one instance serves every call.
   */
  object Data : Adapter<PaginatedVariantTranslationsQuery.Data> {
    /**
     * A field's position in this list is the number selectName returns for it, and the when
     * branches in fromJson depend on that position.
     */
    val RESPONSE_NAMES: List<String> = listOf("retailPrivateData")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantTranslationsQuery.Data {
      // Stays null until the matching name is read, so the !! below fails if the field is absent
      // from the object.
      var _retailPrivateData: PaginatedVariantTranslationsQuery.RetailPrivateData? = null
      // The loop ends through the else branch once selectName reports no further name from
      // RESPONSE_NAMES.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the child adapter consume the opening and closing brace of the nested
          // object around its fields.
          0 -> _retailPrivateData = RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // retailPrivateData is required, so a response without it throws a NullPointerException here
      // instead of returning a partial Data.
      return PaginatedVariantTranslationsQuery.Data(
        retailPrivateData = _retailPrivateData!!
      )
    }

    /**
     * Writes only the field name and value; the enclosing braces come from the caller, for example
     * an obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.Data) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }
  }

  object Edge : Adapter<PaginatedVariantTranslationsQuery.Edge> {
    /**
     * With these names, "cursor" maps to branch 0 and "variant" to branch 1, whatever order they
     * arrive in.
     */
    val RESPONSE_NAMES: List<String> = listOf("cursor", "variant")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantTranslationsQuery.Edge {
      var _cursor: String? = null
      var _variant: PaginatedVariantTranslationsQuery.Variant? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _variant = Variant.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both cursor and variant are required, and a missing one fails the non-null assertion.
      return PaginatedVariantTranslationsQuery.Edge(
        cursor = _cursor!!,
        variant = _variant!!
      )
    }

    /**
     * Writes cursor before variant, the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.Edge) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

      writer.name("variant")
      Variant.obj().toJson(writer, customScalarAdapters, value.variant)
    }
  }

  /**
   * Reads one named option of a product together with the list of its translations.
   */
  object Option : Adapter<PaginatedVariantTranslationsQuery.Option> {
    val RESPONSE_NAMES: List<String> = listOf("name", "translations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantTranslationsQuery.Option {
      var _name: String? = null
      var _translations: List<PaginatedVariantTranslationsQuery.Translation>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the object adapter to each element, so an empty
          // array yields an empty list, not null.
          1 -> _translations = Translation.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty translations list is accepted, but a missing one is not.
      return PaginatedVariantTranslationsQuery.Option(
        name = _name!!,
        translations = _translations!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.Option) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("translations")
      Translation.obj().list().toJson(writer, customScalarAdapters, value.translations)
    }
  }

  /**
   * Carries the paging flag that tells a caller whether to request another page.
   */
  object PageInfo : Adapter<PaginatedVariantTranslationsQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantTranslationsQuery.PageInfo {
      // A Boolean box is used so that "not yet read" can be told apart from false.
      var _hasNextPage: Boolean? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasNextPage is required, and a missing value throws instead of defaulting to false.
      return PaginatedVariantTranslationsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * Reads a product with its id and the list of options that Option decodes.
   */
  object Product : Adapter<PaginatedVariantTranslationsQuery.Product> {
    val RESPONSE_NAMES: List<String> = listOf("id", "options")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantTranslationsQuery.Product {
      var _id: String? = null
      var _options: List<PaginatedVariantTranslationsQuery.Option>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is decoded as an object by Option, which in turn decodes its own
          // translations list.
          1 -> _options = Option.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedVariantTranslationsQuery.Product(
        id = _id!!,
        options = _options!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.Product) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("options")
      Option.obj().list().toJson(writer, customScalarAdapters, value.options)
    }
  }

  /**
   * Holds one page of results as a list of edges together with the page's paging information.
   */
  object ProductVariantTranslations : Adapter<PaginatedVariantTranslationsQuery.ProductVariantTranslations> {
    val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedVariantTranslationsQuery.ProductVariantTranslations {
      var _edges: List<PaginatedVariantTranslationsQuery.Edge>? = null
      var _pageInfo: PaginatedVariantTranslationsQuery.PageInfo? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Edges are read as a list of non-null Edge objects, one for each array element.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both edges and pageInfo must be present for the page to be built.
      return PaginatedVariantTranslationsQuery.ProductVariantTranslations(
        edges = _edges!!,
        pageInfo = _pageInfo!!
      )
    }

    /**
     * Writes edges before pageInfo, the same order the names have in RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.ProductVariantTranslations) {
      writer.name("edges")
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)

      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * The single field under Data, which leads to the paginated translations.
   */
  object RetailPrivateData : Adapter<PaginatedVariantTranslationsQuery.RetailPrivateData> {
    val RESPONSE_NAMES: List<String> = listOf("productVariantTranslations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantTranslationsQuery.RetailPrivateData {
      var _productVariantTranslations: PaginatedVariantTranslationsQuery.ProductVariantTranslations? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _productVariantTranslations = ProductVariantTranslations.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedVariantTranslationsQuery.RetailPrivateData(
        productVariantTranslations = _productVariantTranslations!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.RetailPrivateData) {
      writer.name("productVariantTranslations")
      ProductVariantTranslations.obj().toJson(writer, customScalarAdapters, value.productVariantTranslations)
    }
  }

  /**
   * Reads one name/value pair describing an option chosen for a variant; both strings are
   * required.
   */
  object SelectedOption : Adapter<PaginatedVariantTranslationsQuery.SelectedOption> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantTranslationsQuery.SelectedOption {
      var _name: String? = null
      var _value: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedVariantTranslationsQuery.SelectedOption(
        name = _name!!,
        value = _value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.SelectedOption) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Translation used inside product options, where value may be null but key may not.
   */
  object Translation : Adapter<PaginatedVariantTranslationsQuery.Translation> {
    val RESPONSE_NAMES: List<String> = listOf("key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantTranslationsQuery.Translation {
      var _key: String? = null
      var _value: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null, so _value can stay null even after the
          // field has been read.
          1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only key is asserted non-null, so a translation with a null or missing value still
      // decodes.
      return PaginatedVariantTranslationsQuery.Translation(
        key = _key!!,
        value = _value
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.Translation) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)

      writer.name("value")
      // A null value is written out as an explicit JSON null, not left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Translation used on variants; like Translation it allows a null value and also carries an
   * optional updatedAt timestamp.
   */
  object Translation1 : Adapter<PaginatedVariantTranslationsQuery.Translation1> {
    val RESPONSE_NAMES: List<String> = listOf("key", "value", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantTranslationsQuery.Translation1 {
      var _key: String? = null
      var _value: String? = null
      var _updatedAt: Instant? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null produce a null Instant, whereas Variant reads its own
          // updatedAt with the plain adapter.
          2 -> _updatedAt = KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // key is the only required field; a missing value or updatedAt yields null without an error.
      return PaginatedVariantTranslationsQuery.Translation1(
        key = _key!!,
        value = _value,
        updatedAt = _updatedAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.Translation1) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)

      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)

      writer.name("updatedAt")
      // Uses the nullable wrapper so that a null updatedAt is written as a JSON null.
      KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  /**
   * Reads the largest object in the response, combining the nested Product, SelectedOption and
   * Translation1 adapters.
   */
  object Variant : Adapter<PaginatedVariantTranslationsQuery.Variant> {
    /**
     * Positions 0 to 4 select the when branches in fromJson, for example "selectedOptions" is 3
     * and "translations" is 4.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "product", "updatedAt", "selectedOptions",
        "translations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedVariantTranslationsQuery.Variant {
      var _id: String? = null
      var _product: PaginatedVariantTranslationsQuery.Product? = null
      // Kotlinx Instant is the scalar type for timestamps here, read through
      // KotlinxInstantAdapter.
      var _updatedAt: Instant? = null
      var _selectedOptions: List<PaginatedVariantTranslationsQuery.SelectedOption>? = null
      var _translations: List<PaginatedVariantTranslationsQuery.Translation1>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Descends into Product, which itself reads its options and their translations before
          // control comes back here.
          1 -> _product = Product.obj().fromJson(reader,
              customScalarAdapters)
          // The plain Instant adapter is used, so a JSON null here is not accepted, unlike the
          // updatedAt of Translation1.
          2 -> _updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          3 -> _selectedOptions = SelectedOption.obj().list().fromJson(reader, customScalarAdapters)
          // Variant translations use Translation1 rather than Translation, because each of them
          // carries its own updatedAt.
          4 -> _translations = Translation1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All five fields are required, so if any of them is missing, the whole variant, and with it
      // the page that holds it, fails to decode.
      return PaginatedVariantTranslationsQuery.Variant(
        id = _id!!,
        product = _product!!,
        updatedAt = _updatedAt!!,
        selectedOptions = _selectedOptions!!,
        translations = _translations!!
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, and each nested value is written through the same
     * adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedVariantTranslationsQuery.Variant) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("product")
      Product.obj().toJson(writer, customScalarAdapters, value.product)

      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("selectedOptions")
      SelectedOption.obj().list().toJson(writer, customScalarAdapters, value.selectedOptions)

      writer.name("translations")
      Translation1.obj().list().toJson(writer, customScalarAdapters, value.translations)
    }
  }
}
