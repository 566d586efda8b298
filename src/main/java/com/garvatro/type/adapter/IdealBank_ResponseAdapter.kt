/*
 * Converts the IdealBank enum to and from its JSON string form, reading through safeValueOf and
 * writing rawValue.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.IdealBank

// Ignore warnings on deprecated members
@Suppress("DEPRECATION", "UNCHECKED_CAST")
public object IdealBank_ResponseAdapter : Adapter<IdealBank> {
  /**
   * The !! throws NullPointerException if nextString returns null, before safeValueOf is reached.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IdealBank = IdealBank.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IdealBank,
  ) {
    writer.value(value.rawValue)
  }
}
