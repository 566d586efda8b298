/*
 * Writes a PurchasingEntityInput as up to two name/value pairs inside a JSON object the caller has
 * opened, and fromJson always throws. Each field is written only when its Optional is Present. An
 * instance with both fields Absent adds nothing, and one with both Present writes customerId and
 * then purchasingCompany.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.beldebex.type.PurchasingEntityInput

/**
 * Adapter for [com.beldebex.type.PurchasingEntityInput]
 */
public object PurchasingEntityInput_InputAdapter : Adapter<PurchasingEntityInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PurchasingEntityInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurchasingEntityInput,
  ) {
    if (value.customerId is Optional.Present) {
      writer.name("customerId")
      // customerId uses the non-null StringAdapter under present(), so a Present value must hold a
      // string.
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.customerId)
    }

    if (value.purchasingCompany is Optional.Present) {
      writer.name("purchasingCompany")
      // obj() gives purchasingCompany its own nested JSON object, and present() unwraps the
      // Optional. Because there is no nullable() wrapper, the Present value must be non-null.
      PurchasingCompanyInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.purchasingCompany)
    }
  }
}
