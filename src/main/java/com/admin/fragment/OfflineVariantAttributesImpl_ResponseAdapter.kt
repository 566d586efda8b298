/*
 * Converts between the JSON form of a product variant record and the OfflineVariantAttributes
 * model, in both directions. The outer OfflineVariantAttributes adapter reads or writes the
 * top-level fields. It hands each nested object to one of the sibling adapters through obj(),
 * which opens and closes the JSON object around the call. Those siblings are Product, Image,
 * SelectedOption and InventoryItem, and InventoryItem in turn uses InventoryLevel, which uses
 * Quantity. Every fromJson follows the same pattern: it loops over selectName against its
 * RESPONSE_NAMES, stores each value in a local nullable, then builds the model. Fields the schema
 * requires are forced with !!, and optional ones pass through as null.
 */
package com.admin.fragment

import com.admin.type.ProductVariantInventoryPolicy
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
import kotlinx.datetime.Instant

/**
 * Holds one stateless adapter object per model type, so each one can be shared freely across
 * readers and writers.
 */
public object OfflineVariantAttributesImpl_ResponseAdapter {
  /**
   * Reads and writes the top-level variant fields, and delegates product, image, options and
   * inventory data to the nested adapters below.
   */
  public object OfflineVariantAttributes : Adapter<com.admin.fragment.OfflineVariantAttributes> {
    /**
     * The position of each name in this list is the index that selectName returns, and it matches
     * the branch numbers in fromJson. If an entry is reordered, added or removed, the when
     * branches must be renumbered to match, or values will land in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "price", "compareAtPrice",
        "displayName", "barcode", "sku", "taxable", "createdAt", "updatedAt", "product", "image",
        "selectedOptions", "inventoryQuantity", "inventoryPolicy", "inventoryItem", "position",
        "requiresComponents")

    /**
     * Expects the reader to already be inside the variant object, because opening and closing that
     * object is left to the caller. For example, a payload carrying "id" then "position" yields 0,
     * then 16, then a value outside the branches that ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.OfflineVariantAttributes {
      // These locals start as null, so any field that never appears in the input stays null until
      // the constructor call below.
      var _id: String? = null
      var _title: String? = null
      var _price: String? = null
      var _compareAtPrice: String? = null
      var _displayName: String? = null
      var _barcode: String? = null
      var _sku: String? = null
      var _taxable: Boolean? = null
      var _createdAt: Instant? = null
      var _updatedAt: Instant? = null
      var _product: com.admin.fragment.OfflineVariantAttributes.Product? = null
      var _image: com.admin.fragment.OfflineVariantAttributes.Image? = null
      var _selectedOptions: List<com.admin.fragment.OfflineVariantAttributes.SelectedOption>? = null
      var _inventoryQuantity: Int? = null
      var _inventoryPolicy: ProductVariantInventoryPolicy? = null
      var _inventoryItem: com.admin.fragment.OfflineVariantAttributes.InventoryItem? = null
      var _position: Int? = null
      var _requiresComponents: Boolean? = null
      // Field order in the input does not matter, because each branch is chosen by name index. If
      // a name repeats, the later value overwrites the earlier one.
      while (true) {
        // Any selectName result other than 0 to 17 ends the loop, after which construction runs
        // with whatever was collected.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _price = StringAdapter.fromJson(reader, customScalarAdapters)
          // compareAtPrice and the other nullable fields accept a JSON null and store null. The
          // required string fields use plain StringAdapter instead.
          3 -> _compareAtPrice = StringAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _barcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _taxable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // KotlinxInstantAdapter turns the timestamp string into a kotlinx Instant. createdAt and
          // updatedAt are both required.
          8 -> _createdAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          9 -> _updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          // Product.obj() wraps Product.fromJson with beginObject and endObject, so the nested
          // adapter only has to see the fields.
          10 -> _product = Product.obj().fromJson(reader, customScalarAdapters)
          // The nullable wrapper lets "image": null produce a null Image without entering
          // Image.fromJson at all.
          11 -> _image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          // Each array element is read as an object through SelectedOption, and an empty array
          // gives an empty list.
          12 -> _selectedOptions = SelectedOption.obj().list().fromJson(reader, customScalarAdapters)
          13 -> _inventoryQuantity = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          // The enum conversion itself is delegated to
          // ProductVariantInventoryPolicy_ResponseAdapter.
          14 -> _inventoryPolicy =
              ProductVariantInventoryPolicy_ResponseAdapter.fromJson(reader, customScalarAdapters)
          15 -> _inventoryItem = InventoryItem.obj().fromJson(reader, customScalarAdapters)
          16 -> _position = IntAdapter.fromJson(reader, customScalarAdapters)
          17 -> _requiresComponents = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every field forced with !! throws NullPointerException if its name was missing from the
      // input. Only compareAtPrice, barcode, sku, image, inventoryQuantity and requiresComponents
      // may be absent.
      return com.admin.fragment.OfflineVariantAttributes(
        id = _id!!,
        title = _title!!,
        price = _price!!,
        compareAtPrice = _compareAtPrice,
        displayName = _displayName!!,
        barcode = _barcode,
        sku = _sku,
        taxable = _taxable!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        product = _product!!,
        image = _image,
        selectedOptions = _selectedOptions!!,
        inventoryQuantity = _inventoryQuantity,
        inventoryPolicy = _inventoryPolicy!!,
        inventoryItem = _inventoryItem!!,
        position = _position!!,
        requiresComponents = _requiresComponents
      )
    }

    /**
     * Writes only name and value pairs, with no beginObject or endObject, so the caller must
     * already have opened the object. The names are written in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.OfflineVariantAttributes
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("price")
      StringAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("compareAtPrice")
      // The nullable wrapper writes a JSON null when compareAtPrice is null. The non-null string
      // adapters are only given values typed as non-null.
      StringAdapter.nullable().toJson(writer, customScalarAdapters, value.compareAtPrice)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("barcode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.barcode)
      writer.name("sku")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)
      writer.name("taxable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.taxable)
      writer.name("createdAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("product")
      Product.obj().toJson(writer, customScalarAdapters, value.product)
      writer.name("image")
      // A null image is written as JSON null, and Image.toJson is not called in that case.
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("selectedOptions")
      // Each option is written as its own object inside a JSON array, in list order.
      SelectedOption.obj().list().toJson(writer, customScalarAdapters, value.selectedOptions)
      writer.name("inventoryQuantity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.inventoryQuantity)
      writer.name("inventoryPolicy")
      ProductVariantInventoryPolicy_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.inventoryPolicy)
      writer.name("inventoryItem")
      InventoryItem.obj().toJson(writer, customScalarAdapters, value.inventoryItem)
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("requiresComponents")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.requiresComponents)
    }
  }

  /**
   * Handles the nested product, where both id and publishedOnCurrentPublication are required.
   */
  public object Product : Adapter<com.admin.fragment.OfflineVariantAttributes.Product> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "publishedOnCurrentPublication")

    /**
     * For {"id":"p1","publishedOnCurrentPublication":true}, selectName yields 0 and then 1, and
     * the result is Product(id = "p1", publishedOnCurrentPublication = true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.OfflineVariantAttributes.Product {
      var _id: String? = null
      var _publishedOnCurrentPublication: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _publishedOnCurrentPublication = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing publishedOnCurrentPublication throws here, which fails the whole enclosing
      // variant read.
      return com.admin.fragment.OfflineVariantAttributes.Product(
        id = _id!!,
        publishedOnCurrentPublication = _publishedOnCurrentPublication!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.OfflineVariantAttributes.Product
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("publishedOnCurrentPublication")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.publishedOnCurrentPublication)
    }
  }

  /**
   * Handles the nested image, whose id is optional and whose url is required.
   */
  public object Image : Adapter<com.admin.fragment.OfflineVariantAttributes.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.OfflineVariantAttributes.Image {
      var _id: String? = null
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike most id fields in this file, the image id is read as nullable, so an image
          // without an id still parses.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing url throws through !!, while a missing id just leaves id as null.
      return com.admin.fragment.OfflineVariantAttributes.Image(
        id = _id,
        url = _url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.OfflineVariantAttributes.Image
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Handles one option entry as a name and value pair of required strings.
   */
  public object SelectedOption : Adapter<com.admin.fragment.OfflineVariantAttributes.SelectedOption> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "value")

    /**
     * For {"name":"Size","value":"M"}, this builds SelectedOption(name = "Size", value = "M"), and
     * leaving out either key throws at construction.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.OfflineVariantAttributes.SelectedOption {
      var _name: String? = null
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.admin.fragment.OfflineVariantAttributes.SelectedOption(
        name = _name!!,
        value = _value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.OfflineVariantAttributes.SelectedOption
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Handles the inventory item, which carries a required id and tracked flag and an optional
   * inventory level.
   */
  public object InventoryItem : Adapter<com.admin.fragment.OfflineVariantAttributes.InventoryItem> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "tracked", "inventoryLevel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.OfflineVariantAttributes.InventoryItem {
      var _id: String? = null
      var _tracked: Boolean? = null
      var _inventoryLevel: com.admin.fragment.OfflineVariantAttributes.InventoryLevel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tracked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // A null or absent inventoryLevel leaves the InventoryItem with inventoryLevel = null.
          // When it is present, the object is parsed by InventoryLevel.
          2 -> _inventoryLevel = InventoryLevel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.admin.fragment.OfflineVariantAttributes.InventoryItem(
        id = _id!!,
        tracked = _tracked!!,
        inventoryLevel = _inventoryLevel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.OfflineVariantAttributes.InventoryItem
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tracked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.tracked)
      writer.name("inventoryLevel")
      // A null inventoryLevel is written as JSON null, which round-trips back to null through
      // fromJson.
      InventoryLevel.obj().nullable().toJson(writer, customScalarAdapters, value.inventoryLevel)
    }
  }

  /**
   * Handles the inventory level, with its id, update time and list of named quantities, all of
   * them required.
   */
  public object InventoryLevel : Adapter<com.admin.fragment.OfflineVariantAttributes.InventoryLevel> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "updatedAt", "quantities")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.OfflineVariantAttributes.InventoryLevel {
      var _id: String? = null
      var _updatedAt: Instant? = null
      var _quantities: List<com.admin.fragment.OfflineVariantAttributes.Quantity>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          // Each element of quantities is read as an object through Quantity, and an empty array
          // gives an empty list rather than null.
          2 -> _quantities = Quantity.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // quantities is required, so leaving the key out throws even though an empty array is
      // accepted.
      return com.admin.fragment.OfflineVariantAttributes.InventoryLevel(
        id = _id!!,
        updatedAt = _updatedAt!!,
        quantities = _quantities!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.OfflineVariantAttributes.InventoryLevel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("quantities")
      Quantity.obj().list().toJson(writer, customScalarAdapters, value.quantities)
    }
  }

  /**
   * Handles one named quantity, pairing a required name string with a required Int.
   */
  public object Quantity : Adapter<com.admin.fragment.OfflineVariantAttributes.Quantity> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "quantity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.OfflineVariantAttributes.Quantity {
      var _name: String? = null
      var _quantity: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The count is read with IntAdapter, so the JSON value must be readable as an Int. For
          // example, {"name":"available","quantity":3} yields Quantity("available", 3).
          1 -> _quantity = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.admin.fragment.OfflineVariantAttributes.Quantity(
        name = _name!!,
        quantity = _quantity!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.OfflineVariantAttributes.Quantity
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("quantity")
      // The quantity goes back out as a JSON number through IntAdapter, mirroring how fromJson
      // reads it.
      IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    }
  }
}
