/*
 * Writes a ProductVariantReferenceInput as GraphQL input fields into a JSON object the caller has
 * opened. id and properties are always sent. variantId, sellingPlanId and sellingPlanDigest are
 * sent only when their Optional is Present, so Absent omits the key and Present(null) sends null.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.ProductVariantReferenceInput

object ProductVariantReferenceInput_InputAdapter :
		com.apollographql.apollo3.api.Adapter<ProductVariantReferenceInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductVariantReferenceInput {
		// Input objects are never read back, so this path always throws.
		throw IllegalStateException("Input type used in output position")
	}

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductVariantReferenceInput) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    if (value.variantId is Optional.Present) {
      writer.name("variantId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.variantId)
    }
    writer.name("properties")
    // properties is required, so an empty list is still written as an empty array, and each entry
    // becomes its own nested object.
    MerchandisePropertyInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.properties)
    if (value.sellingPlanId is Optional.Present) {
      writer.name("sellingPlanId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sellingPlanId)
    }
    if (value.sellingPlanDigest is Optional.Present) {
      writer.name("sellingPlanDigest")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sellingPlanDigest)
    }
  }
}
