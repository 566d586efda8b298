/*
 * Maps DiscountTargetType between its enum value and the raw string used in GraphQL JSON.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.DiscountTargetType

public object DiscountTargetType_ResponseAdapter : Adapter<DiscountTargetType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscountTargetType {
    // nextString()!! throws if the value is JSON null, so a null target type in a response fails
    // here.
    val rawValue = reader.nextString()!!
    return DiscountTargetType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiscountTargetType,
  ) {
    // The enum's rawValue string is what gets written, not its Kotlin constant name.
    writer.value(value.rawValue)
  }
}
