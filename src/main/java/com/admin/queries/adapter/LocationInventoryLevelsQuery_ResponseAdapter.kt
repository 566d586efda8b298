/*
 * Converts a location's inventory-levels query response between JSON and the
 * LocationInventoryLevelsQuery model classes, in both directions. Each nested object has its own
 * adapter, and the adapters call one another top-down: Data reads Location, Location reads
 * InventoryLevels, which reads a list of Edge plus PageInfo; each Edge holds an InventoryLevel,
 * whose Item leads to Variant and then Product. Every fromJson keeps one local variable per field
 * until the object ends, then builds the model, so JSON key order never matters. Every toJson
 * writes the keys in the RESPONSE_NAMES order. None of the adapters keeps state between calls.
 */
package com.admin.queries.adapter

import com.admin.queries.LocationInventoryLevelsQuery
import com.admin.type.ProductStatus
import com.admin.type.adapter.ProductStatus_ResponseAdapter
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

/**
 * Groups one stateless adapter per selection level; nested ones are always used through obj(),
 * which opens and closes the JSON object around the fromJson and toJson shown here.
 */
public object LocationInventoryLevelsQuery_ResponseAdapter {
  public object Data : Adapter<LocationInventoryLevelsQuery.Data> {
    /**
     * A key's position in this list is the number its when branch matches, so reordering or
     * inserting names means renumbering the branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationInventoryLevelsQuery.Data {
      // This stays null when the key is absent, and it is also null when the response carries an
      // explicit JSON null.
      var location: LocationInventoryLevelsQuery.Location? = null
      // selectName yields the index of the next key found in RESPONSE_NAMES. Any other result
      // falls to else and ends the loop, so one pass reads every known key of the current object
      // whatever its order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> location = Location.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // location is passed without a null check, since the nullable() wrapper makes it the one
      // optional field at this top level.
      return LocationInventoryLevelsQuery.Data(
        location = location
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationInventoryLevelsQuery.Data
    ) {
      // Data's own fromJson and toJson do not open or close an object, so the caller must already
      // have the reader or writer inside the response's top-level object.
      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters,
          value.location)
    }
  }

  public object Location : Adapter<LocationInventoryLevelsQuery.Location> {
    /**
     * Index 0 is "id" and index 1 is "inventoryLevels"; for example, meeting "inventoryLevels"
     * first still gives 1 and fills the right variable.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "inventoryLevels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationInventoryLevelsQuery.Location {
      var id: String? = null
      var inventoryLevels: LocationInventoryLevelsQuery.InventoryLevels? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // This value has no nullable() wrapper, so the field is required, and a missing value is
          // caught by the !! below.
          1 -> inventoryLevels = InventoryLevels.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if its key never appeared, so a partial Location
      // object fails here instead of yielding a half-filled model.
      return LocationInventoryLevelsQuery.Location(
        id = id!!,
        inventoryLevels = inventoryLevels!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationInventoryLevelsQuery.Location
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("inventoryLevels")
      InventoryLevels.obj().toJson(writer, customScalarAdapters, value.inventoryLevels)
    }
  }

  public object InventoryLevels : Adapter<LocationInventoryLevelsQuery.InventoryLevels> {
    /**
     * The names follow the connection shape: a page of edges plus the paging flags in pageInfo.
     */
    public val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationInventoryLevelsQuery.InventoryLevels {
      var edges: List<LocationInventoryLevelsQuery.Edge>? = null
      var pageInfo: LocationInventoryLevelsQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the Edge object adapter to each element in
          // order. An empty array gives an empty list, not null.
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both the edge list and pageInfo are required; leaving either out throws here.
      return LocationInventoryLevelsQuery.InventoryLevels(
        edges = edges!!,
        pageInfo = pageInfo!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationInventoryLevelsQuery.InventoryLevels
    ) {
      writer.name("edges")
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      // pageInfo is written after edges, in the same order as RESPONSE_NAMES.
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  public object Edge : Adapter<LocationInventoryLevelsQuery.Edge> {
    /**
     * The cursor is kept as an opaque String next to each level; this adapter only copies it
     * through and never interprets it.
     */
    public val RESPONSE_NAMES: List<String> = listOf("cursor", "inventoryLevel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationInventoryLevelsQuery.Edge {
      var cursor: String? = null
      var inventoryLevel: LocationInventoryLevelsQuery.InventoryLevel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> inventoryLevel = InventoryLevel.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocationInventoryLevelsQuery.Edge(
        cursor = cursor!!,
        inventoryLevel = inventoryLevel!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationInventoryLevelsQuery.Edge
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("inventoryLevel")
      InventoryLevel.obj().toJson(writer, customScalarAdapters, value.inventoryLevel)
    }
  }

  public object InventoryLevel : Adapter<LocationInventoryLevelsQuery.InventoryLevel> {
    /**
     * Six names map to branches 0 to 5. For instance, if "available": 5 arrives before "id",
     * selectName returns 3 and sets available to 5 first.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "updatedAt", "incoming", "available",
        "quantities", "item")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationInventoryLevelsQuery.InventoryLevel {
      var id: String? = null
      var updatedAt: Instant? = null
      var incoming: Int? = null
      var available: Int? = null
      var quantities: List<LocationInventoryLevelsQuery.Quantity>? = null
      var item: LocationInventoryLevelsQuery.Item? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // KotlinxInstantAdapter turns the JSON timestamp value into a kotlinx.datetime.Instant
          // here and writes it back the same way in toJson.
          1 -> updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          2 -> incoming = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> available = IntAdapter.fromJson(reader, customScalarAdapters)
          // Each element of the quantities array goes through the Quantity adapter. An empty array
          // gives an empty list, which still passes the !! check.
          4 -> quantities = Quantity.obj().list().fromJson(reader, customScalarAdapters)
          5 -> item = Item.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All six fields are required, so omitting any one of them, such as item, throws before a
      // model is built.
      return LocationInventoryLevelsQuery.InventoryLevel(
        id = id!!,
        updatedAt = updatedAt!!,
        incoming = incoming!!,
        available = available!!,
        quantities = quantities!!,
        item = item!!
      )
    }

    /**
     * Field order matches RESPONSE_NAMES, so writing a value and reading it back fills every
     * variable with the same content.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationInventoryLevelsQuery.InventoryLevel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("incoming")
      IntAdapter.toJson(writer, customScalarAdapters, value.incoming)
      writer.name("available")
      IntAdapter.toJson(writer, customScalarAdapters, value.available)
      writer.name("quantities")
      Quantity.obj().nullable().list().toJson(writer, customScalarAdapters, value.quantities)
      writer.name("item")
      Item.obj().toJson(writer, customScalarAdapters, value.item)
    }
  }

  public object Quantity : Adapter<LocationInventoryLevelsQuery.Quantity> {
    /**
     * The pairs are kept in the order they appear in the response array.
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "quantity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationInventoryLevelsQuery.Quantity {
      var name: String? = null
      var quantity: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocationInventoryLevelsQuery.Quantity(
        name = name!!,
        quantity = quantity!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationInventoryLevelsQuery.Quantity
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("quantity")
      IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    }
  }

  public object Item : Adapter<LocationInventoryLevelsQuery.Item> {
    /**
     * The variant is always read as a nested object, and it is required.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "tracked", "variant")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationInventoryLevelsQuery.Item {
      var id: String? = null
      var tracked: Boolean? = null
      var variant: LocationInventoryLevelsQuery.Variant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> tracked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> variant = Variant.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LocationInventoryLevelsQuery.Item(
        id = id!!,
        tracked = tracked!!,
        variant = variant!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationInventoryLevelsQuery.Item
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tracked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.tracked)
      writer.name("variant")
      Variant.obj().toJson(writer, customScalarAdapters, value.variant)
    }
  }

  public object Variant : Adapter<LocationInventoryLevelsQuery.Variant> {
    /**
     * This is the only adapter here that combines required fields with a nullable count.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "updatedAt", "inventoryQuantity",
        "product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationInventoryLevelsQuery.Variant {
      var id: String? = null
      var updatedAt: Instant? = null
      var inventoryQuantity: Int? = null
      var product: LocationInventoryLevelsQuery.Product? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts a JSON null and returns null, unlike IntAdapter used for
          // incoming and available.
          2 -> inventoryQuantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> product = Product.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // inventoryQuantity skips the !! check, so both an absent key and a JSON null leave it null,
      // while the other three fields stay required.
      return LocationInventoryLevelsQuery.Variant(
        id = id!!,
        updatedAt = updatedAt!!,
        inventoryQuantity = inventoryQuantity,
        product = product!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationInventoryLevelsQuery.Variant
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("inventoryQuantity")
      // A null inventoryQuantity is written out as a JSON null, not dropped, so the key is present
      // on every write.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.inventoryQuantity)
      writer.name("product")
      Product.obj().toJson(writer, customScalarAdapters, value.product)
    }
  }

  public object Product : Adapter<LocationInventoryLevelsQuery.Product> {
    /**
     * The last two names give per-product totals, next to the per-location numbers in
     * InventoryLevel.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "status", "totalAvailableInventory",
        "hasInStockVariants")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationInventoryLevelsQuery.Product {
      var id: String? = null
      var status: ProductStatus? = null
      var totalAvailableInventory: Int? = null
      var hasInStockVariants: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The status value is converted into the ProductStatus type by
          // ProductStatus_ResponseAdapter, which is shown nowhere else in this code.
          1 -> status = ProductStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> totalAvailableInventory = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> hasInStockVariants = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // totalAvailableInventory may be null, but id, status and hasInStockVariants are required.
      return LocationInventoryLevelsQuery.Product(
        id = id!!,
        status = status!!,
        totalAvailableInventory = totalAvailableInventory,
        hasInStockVariants = hasInStockVariants!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationInventoryLevelsQuery.Product
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      ProductStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("totalAvailableInventory")
      // NullableIntAdapter writes a JSON null when the total is null.
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalAvailableInventory)
      writer.name("hasInStockVariants")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasInStockVariants)
    }
  }

  public object PageInfo : Adapter<LocationInventoryLevelsQuery.PageInfo> {
    /**
     * Only the next-page flag is selected, so pageInfo carries no cursor of its own; each Edge
     * carries one instead.
     */
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LocationInventoryLevelsQuery.PageInfo {
      var hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A pageInfo object without hasNextPage throws here, since the flag is required.
      return LocationInventoryLevelsQuery.PageInfo(
        hasNextPage = hasNextPage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LocationInventoryLevelsQuery.PageInfo
    ) {
      // This single key makes up the whole pageInfo object that obj() wraps in braces.
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
