/*
 * Writes the three variables of TaxRatesForLocationQuery in a fixed order: locationId as a string,
 * then the two integer counts firstTaxOverrideRegions and firstTaxOverrides. The adapter is
 * output-only, and fromJson throws IllegalStateException.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.TaxRatesForLocationQuery

object TaxRatesForLocationQuery_VariablesAdapter : Adapter<TaxRatesForLocationQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxRatesForLocationQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TaxRatesForLocationQuery,
  ) {
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
    // Both counts are non-optional Int values written as JSON numbers. For example, 50 and 25
    // produce "firstTaxOverrideRegions": 50 and "firstTaxOverrides": 25.
    writer.name("firstTaxOverrideRegions")
    IntAdapter.toJson(writer, customScalarAdapters, value.firstTaxOverrideRegions)
    writer.name("firstTaxOverrides")
    IntAdapter.toJson(writer, customScalarAdapters, value.firstTaxOverrides)
  }
}
