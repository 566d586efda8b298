/*
 * Converts PrefetchShippingRatesStrategy enum values to and from their JSON string form, reading
 * through safeValueOf and writing rawValue.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.PrefetchShippingRatesStrategy

object PrefetchShippingRatesStrategy_ResponseAdapter : com.apollographql.apollo3.api.Adapter<PrefetchShippingRatesStrategy> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): PrefetchShippingRatesStrategy {
		// The !! throws if the reader yields null, so a nullable field must be handled by a
		// nullable wrapper before it reaches this adapter.
		val rawValue = reader.nextString()!!
		return PrefetchShippingRatesStrategy.safeValueOf(rawValue)
	}

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PrefetchShippingRatesStrategy) {
    writer.value(value.rawValue)
  }
}
