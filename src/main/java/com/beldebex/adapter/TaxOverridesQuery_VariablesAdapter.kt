/*
 * Writes the variables of TaxOverridesQuery as JSON fields for the request and is never used to
 * read them back. The two counts are always written, while the three optional strings appear only
 * when they were set.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.beldebex.TaxOverridesQuery

public object TaxOverridesQuery_VariablesAdapter : Adapter<TaxOverridesQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TaxOverridesQuery {
        // Variables are only ever sent, never parsed, so any attempt to read them fails at once
        // with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: TaxOverridesQuery,
    ) {
        writer.name("firstTaxOverrides")
        // IntAdapter writes a non-null Int, so both counts always appear in the output, with no
        // presence check.
        IntAdapter.toJson(writer, customScalarAdapters, value.firstTaxOverrides)

        writer.name("firstTaxOverrideRegions")
        IntAdapter.toJson(writer, customScalarAdapters, value.firstTaxOverrideRegions)

        // With Optional.Absent the key is left out entirely, whereas Present(null) writes
        // queryString as JSON null; present() unwraps the value before the nullable string adapter
        // writes it.
        if (value.queryString is Optional.Present) {
            writer.name("queryString")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.queryString)
        }

        if (value.locationId is Optional.Present) {
            writer.name("locationId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.locationId)
        }

        // As with the other two strings, leaving afterCursor Absent sends no key at all.
        if (value.afterCursor is Optional.Present) {
            writer.name("afterCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.afterCursor)
        }
    }
}
