/*
 * Serializes a SourceProvidedMerchandiseInput into the name/value pairs of a GraphQL input object
 * and throws if asked to read one. Most optional fields use Nullable adapters under present(),
 * which lets a caller express three states: Optional.Absent omits the key, Optional.Present(null)
 * writes the key with JSON null, and Optional.Present with a value writes that value. price,
 * title, requiresShipping, properties, taxable and giftCard are written on every call.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.SourceProvidedMerchandiseInput

object SourceProvidedMerchandiseInput_InputAdapter :
    Adapter<SourceProvidedMerchandiseInput> {
  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SourceProvidedMerchandiseInput {
    // Throws unconditionally, since this type is only ever sent.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SourceProvidedMerchandiseInput,
  ) {
    if (value.variantId is Optional.Present) {
      writer.name("variantId")
      // For example, variantId = Optional.Present(null) yields "variantId": null, while
      // Optional.Absent yields no variantId key at all.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.variantId)
    }
    if (value.productId is Optional.Present) {
      writer.name("productId")
      // productId goes out as a JSON number through the Int adapter, whereas productIdV2 below
      // carries a string.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.productId)
    }
    if (value.productIdV2 is Optional.Present) {
      writer.name("productIdV2")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.productIdV2)
    }
    if (value.optionalIdentifier is Optional.Present) {
      writer.name("optionalIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.optionalIdentifier)
    }
    writer.name("price")
    // price is always written as a nested object: MoneyConstraintInput_InputAdapter supplies its
    // fields and obj() wraps them in braces.
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.price)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    if (value.subtitle is Optional.Present) {
      writer.name("subtitle")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.subtitle)
    }
    writer.name("requiresShipping")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.requiresShipping)
    writer.name("properties")
    // Each MerchandisePropertyInput becomes one object in a JSON array, and an empty list writes
    // "properties": [].
    MerchandisePropertyInput_InputAdapter.obj().list().toJson(writer,
        customScalarAdapters, value.properties)
    writer.name("taxable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.taxable)
    // Unlike taxable, taxesIncluded may be sent as null or left out.
    if (value.taxesIncluded is Optional.Present) {
      writer.name("taxesIncluded")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.taxesIncluded)
    }
    writer.name("giftCard")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.giftCard)
    if (value.vendor is Optional.Present) {
      writer.name("vendor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.vendor)
    }
    if (value.sku is Optional.Present) {
      writer.name("sku")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.sku)
    }
    if (value.weight is Optional.Present) {
      writer.name("weight")
      // nullable() sits between obj() and present(), so Optional.Present(null) writes "weight":
      // null, and the object adapter is reached only for a non-null WeightInput.
      WeightInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.weight)
    }
    if (value.taxCode is Optional.Present) {
      writer.name("taxCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.taxCode)
    }
    if (value.productType is Optional.Present) {
      writer.name("productType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.productType)
    }
  }
}
