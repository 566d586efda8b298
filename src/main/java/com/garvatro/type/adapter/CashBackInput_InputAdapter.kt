/*
 * Writes CashBackInput as GraphQL variables JSON holding a single token string. The caller's obj()
 * wrapper supplies the braces, and the type is never decoded.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.CashBackInput

object CashBackInput_InputAdapter : Adapter<CashBackInput> {
  /**
   * Any attempt to read this input type fails at once with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CashBackInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CashBackInput,
  ) {
    writer.name("token")
    // StringAdapter writes the token as a JSON string, giving "token":"<value>".
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
