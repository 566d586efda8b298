/*
 * Converts TaxRuleThresholdType to and from its JSON string form: reading passes the string to
 * safeValueOf, and writing emits the value's rawValue.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.TaxRuleThresholdType

object TaxRuleThresholdType_ResponseAdapter : Adapter<TaxRuleThresholdType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxRuleThresholdType {
    // The !! throws if the JSON value is null, so a null stops parsing here instead of giving a
    // value.
    return TaxRuleThresholdType.safeValueOf(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxRuleThresholdType
  ) {
    writer.value(value.rawValue)
  }
}
