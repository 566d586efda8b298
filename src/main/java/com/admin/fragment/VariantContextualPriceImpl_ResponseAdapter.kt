/*
 * Converts JSON responses into the VariantContextualPrice value classes and back again. Each
 * nested adapter object handles one class. Its fromJson reads fields by name until the reader
 * reports no further listed name, then builds the value, and its toJson writes the same fields in
 * a fixed order. The top adapter delegates to ContextualPricing, which delegates to Price and
 * CompareAtPrice. It wraps them with obj() for nested objects and with nullable() where the field
 * may be null. The data classes are written with full names because the adapter objects reuse
 * their simple names.
 */
package com.admin.fragment

import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

public object VariantContextualPriceImpl_ResponseAdapter {
  public object CompareAtPrice : Adapter<com.admin.fragment.VariantContextualPrice.CompareAtPrice> {
    /**
     * A field's position in this list is the index selectName returns for it, so the order must
     * match the when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("amount")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.admin.fragment.VariantContextualPrice.CompareAtPrice {
      var amount: String? = null
      // Reads fields until selectName returns an index not handled below. The amount is kept as a
      // string, so "9.99" stays "9.99".
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no amount was read, the !! throws NullPointerException instead of building a value.
      return com.admin.fragment.VariantContextualPrice.CompareAtPrice(
        amount = amount!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.VariantContextualPrice.CompareAtPrice
    ) {
      // Only the field name and value are written here. Opening and closing the object is left to
      // the caller, such as the obj() wrapper used in ContextualPricing.
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
  }

  /**
   * Reads and writes the required price object in the same way as CompareAtPrice.
   */
  public object Price : Adapter<com.admin.fragment.VariantContextualPrice.Price> {
    public val RESPONSE_NAMES: List<String> = listOf("amount")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.admin.fragment.VariantContextualPrice.Price {
      var amount: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.admin.fragment.VariantContextualPrice.Price(
        amount = amount!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.VariantContextualPrice.Price
    ) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
    }
  }

  public object ContextualPricing : Adapter<com.admin.fragment.VariantContextualPrice.ContextualPricing> {
    public val RESPONSE_NAMES: List<String> = listOf("compareAtPrice", "price", "priceUpdatedAt")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.admin.fragment.VariantContextualPrice.ContextualPricing {
      var compareAtPrice: com.admin.fragment.VariantContextualPrice.CompareAtPrice? = null
      var price: com.admin.fragment.VariantContextualPrice.Price? = null
      var priceUpdatedAt: Instant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing key both leave compareAtPrice null, which the data class
          // allows.
          0 -> compareAtPrice =
              CompareAtPrice.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> price =
              Price.obj().fromJson(reader, customScalarAdapters)
          // KotlinxInstantAdapter converts the scalar to an Instant, and nullable() lets a JSON
          // null through.
          2 -> priceUpdatedAt =
              KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only price is forced with !!. For example,
      // {"compareAtPrice":null,"price":{"amount":"9.99"},"priceUpdatedAt":null} gives
      // ContextualPricing(null, Price("9.99"), null).
      return com.admin.fragment.VariantContextualPrice.ContextualPricing(
        compareAtPrice = compareAtPrice,
        price = price!!,
        priceUpdatedAt = priceUpdatedAt
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.VariantContextualPrice.ContextualPricing
    ) {
      // A null optional field is still written, as its name followed by a null value through
      // nullable().
      writer.name("compareAtPrice")
      CompareAtPrice.obj().nullable().toJson(writer, customScalarAdapters,
          value.compareAtPrice)
      writer.name("price")
      Price.obj().toJson(writer, customScalarAdapters, value.price)
      writer.name("priceUpdatedAt")
      KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.priceUpdatedAt)
    }
  }

  /**
   * Entry point for the whole fragment. Its fromJson and toJson work on the fields of the object
   * that the reader or writer is already inside.
   */
  public object VariantContextualPrice : Adapter<com.admin.fragment.VariantContextualPrice> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "contextualPricing")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.admin.fragment.VariantContextualPrice {
      var id: String? = null
      var contextualPricing: com.admin.fragment.VariantContextualPrice.ContextualPricing? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> contextualPricing =
              ContextualPricing.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and contextualPricing are required, so a response lacking either one throws
      // NullPointerException here.
      return com.admin.fragment.VariantContextualPrice(
        id = id!!,
        contextualPricing = contextualPricing!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.VariantContextualPrice
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("contextualPricing")
      // obj() writes the pricing as a nested object and calls ContextualPricing.toJson for its
      // fields.
      ContextualPricing.obj().toJson(writer, customScalarAdapters, value.contextualPricing)
    }
  }
}
