/*
 * Writes a DiscountTermsInput as a required array of discount lines plus an optional
 * acceptUnexpectedDiscounts flag, into a caller-opened JSON object. Parsing is refused.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.DiscountTermsInput

object DiscountTermsInput_InputAdapter : Adapter<DiscountTermsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscountTermsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscountTermsInput,
  ) {
    writer.name("lines")
    // The lines array is always written. Each element becomes its own object, and an empty list
    // still yields "lines":[].
    DiscountLineInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.lines)
    // For example, lines [] with an Absent flag gives {"lines":[]}, while Present(true) adds
    // "acceptUnexpectedDiscounts":true after the array.
    if (value.acceptUnexpectedDiscounts is Optional.Present) {
      writer.name("acceptUnexpectedDiscounts")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.acceptUnexpectedDiscounts)
    }
  }
}
