/*
 * Writes a TaxAllocationForTotalInput into an already opened JSON object: totalAmount as a nested
 * money constraint object, then targets as an array of target objects.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.garvatro.type.TaxAllocationForTotalInput

object TaxAllocationForTotalInput_InputAdapter : Adapter<TaxAllocationForTotalInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxAllocationForTotalInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TaxAllocationForTotalInput,
  ) {
    writer.name("totalAmount")
    MoneyConstraintInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.totalAmount)
    writer.name("targets")
    // list() writes a JSON array and obj() nests each element, so an empty targets list is sent as
    // "targets": [] rather than left out.
    TaxAllocationTargetInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.targets)
  }
}
