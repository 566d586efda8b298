/*
 * Writes a SaleAttributionInput into an already opened JSON object as two required nested objects,
 * recipient first and then targetMerchandiseLines.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.SaleAttributionInput

object SaleAttributionInput_InputAdapter : Adapter<SaleAttributionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaleAttributionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SaleAttributionInput,
  ) {
    writer.name("recipient")
    // Each obj() call begins a nested object, lets the named input adapter write its fields, then
    // ends it, so the two fields never share an object scope.
    SaleAttributionRecipientInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.recipient)
    writer.name("targetMerchandiseLines")
    MerchandiseLineTargetCollectionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.targetMerchandiseLines)
  }
}
