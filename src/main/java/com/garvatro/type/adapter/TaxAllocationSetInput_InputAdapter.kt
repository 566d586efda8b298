/*
 * Writes a TaxAllocationSetInput as the members of a JSON object that the caller has opened, for
 * use in GraphQL variables; it refuses to read one. Each of the three Optional fields is written
 * only when Present, so an Absent field leaves no key at all. Each nested value is handed to the
 * adapter of its own input type.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.TaxAllocationSetInput

object TaxAllocationSetInput_InputAdapter : Adapter<TaxAllocationSetInput> {
  /**
   * Input types only travel from client to server, so reading one from a response counts as misuse
   * and fails at once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxAllocationSetInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxAllocationSetInput,
  ) {
    if (value.anyAllocationWithTotal is Optional.Present ) {
      writer.name("anyAllocationWithTotal")
      MoneyConstraintInput_InputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.anyAllocationWithTotal)
    }
    if (value.allocatedForTotal is Optional.Present ) {
      writer.name("allocatedForTotal")
      TaxAllocationForTotalInput_InputAdapter.obj(false).present().toJson(writer, customScalarAdapters, value.allocatedForTotal)
    }
    if (value.allocated is Optional.Present ) {
      writer.name("allocated")
      // Read the chain inside out: obj(false) writes each element as a JSON object, list() wraps
      // them in an array, and present() unwraps the Optional.
      TaxAllocationInput_InputAdapter.obj(false).list().present().toJson(writer, customScalarAdapters, value.allocated)
    }
  }
}
