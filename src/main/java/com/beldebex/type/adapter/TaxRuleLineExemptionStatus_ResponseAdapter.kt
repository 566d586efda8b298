/*
 * Serializes TaxRuleLineExemptionStatus as its rawValue string and parses it by handing the next
 * JSON string to safeValueOf.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.TaxRuleLineExemptionStatus

object TaxRuleLineExemptionStatus_ResponseAdapter : Adapter<TaxRuleLineExemptionStatus> {
  /**
   * A null in the JSON fails at the !! with a NullPointerException, because no default status is
   * substituted here.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TaxRuleLineExemptionStatus = TaxRuleLineExemptionStatus.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TaxRuleLineExemptionStatus) {
    writer.value(value.rawValue)
  }
}
