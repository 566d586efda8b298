/*
 * Writes a CustomRedemptionContentInput as the fields of an input object. It emits a required list
 * of attribute objects, then maskedIdentifier when present, and then the required
 * paymentMethodIdentifier. Key order in the output follows the order of the statements here.
 * fromJson always throws.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.CustomRedemptionContentInput

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CustomRedemptionContentInput_InputAdapter : Adapter<CustomRedemptionContentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomRedemptionContentInput {
    // Input types are only serialized, so reading one throws IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CustomRedemptionContentInput,
  ) {
    writer.name("redemptionAttributes")
    // list() writes a JSON array, which is [] when the list is empty. Each null element becomes
    // null, and each non-null element is written as an object through obj().
    AttributeInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.redemptionAttributes)

    if (value.maskedIdentifier is Optional.Present) {
      writer.name("maskedIdentifier")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.maskedIdentifier)
    }

    // This field is written after the optional one, so it ends the object whether or not
    // maskedIdentifier was emitted.
    writer.name("paymentMethodIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)
  }
}
