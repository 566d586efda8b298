/*
 * Serializes the query's variables into JSON for the request. `first` is always written, while
 * `afterCursor`, `query` and `subjectTypes` are written only when they are Optional.Present. This
 * adapter can only write, and reading throws.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedDeletionEventsQuery
import com.admin.type.adapter.DeletionEventSubjectType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PaginatedDeletionEventsQuery_VariablesAdapter : Adapter<PaginatedDeletionEventsQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedDeletionEventsQuery {
        // Variables only flow outward, so any attempt to decode them fails immediately.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedDeletionEventsQuery) {
    
      writer.name("first")
      IntAdapter.toJson(writer, customScalarAdapters, value.first)
  
          // An absent optional leaves its key out of the JSON entirely. A Present(null) value
          // writes an explicit null, because the `present()` adapter unwraps the value and passes
          // it to the nullable adapter.
          if (value.afterCursor is Optional.Present) {
            writer.name("afterCursor")
            NullableStringAdapter.present()
              .toJson(writer, customScalarAdapters, value.afterCursor)
          }
  
          if (value.query is Optional.Present) {
            writer.name("query")
            NullableStringAdapter.present()
              .toJson(writer, customScalarAdapters, value.query)
          }
  
          if (value.subjectTypes is Optional.Present) {
            writer.name("subjectTypes")
            // The adapters are layered: `present()` unwraps the Optional, `nullable()` allows a
            // null list, and `list()` writes each enum through
            // DeletionEventSubjectType_ResponseAdapter.
            DeletionEventSubjectType_ResponseAdapter.list().nullable().present()
              .toJson(writer, customScalarAdapters, value.subjectTypes)
          }
    }
  }
