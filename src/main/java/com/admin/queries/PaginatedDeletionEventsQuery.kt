/*
 * Builds a GraphQL query that fetches one page of deletion events sorted by creation time,
 * optionally filtered by search text and subject types. Variables are written by the variables
 * adapter, and the response is parsed by the response adapter into Data, holding edges of event
 * nodes plus page info. An edge's cursor can be passed back as afterCursor to fetch the events
 * that follow it.
 */
package com.admin.queries

import com.admin.queries.adapter.PaginatedDeletionEventsQuery_ResponseAdapter
import com.admin.queries.adapter.PaginatedDeletionEventsQuery_VariablesAdapter
import com.admin.queries.selections.PaginatedDeletionEventsQuerySelections
import com.admin.type.DeletionEventSubjectType
import com.admin.type.QueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import kotlinx.datetime.Instant

/**
 * first is the only required variable, matching the non-null Int! in the document; the other three
 * default to Absent.
 */
data class PaginatedDeletionEventsQuery(
  val first: Int,
  val afterCursor: Optional<String?> = Optional.Absent,
  val query: Optional<String?> = Optional.Absent,
  val subjectTypes: Optional<List<DeletionEventSubjectType>?> = Optional.Absent,
) : Query<PaginatedDeletionEventsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The selection tree rooted at QueryRoot describes the fields the response adapter expects.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  )
    .selections(PaginatedDeletionEventsQuerySelections.INSTANCE.__root)
    .build()

  override fun adapter(): Adapter<Data> = PaginatedDeletionEventsQuery_ResponseAdapter.Data.obj()

  /**
   * The whole query object is passed so the adapter can read every variable field.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = PaginatedDeletionEventsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val deletionEvents: DeletionEvents,
  ) : Query.Data

  data class DeletionEvents(
    val edges: List<Edge>,
    val pageInfo: PageInfo,
  )

  /**
   * cursor marks this edge's position and is the value to send as afterCursor.
   */
  data class Edge(
    val node: Node,
    val cursor: String,
  )

  data class Node(
    val occurredAt: Instant,
    val subjectType: DeletionEventSubjectType,
    val subjectId: String,
  )

  /**
   * hasNextPage tells whether another page exists after the last returned edge.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "fbcac0330042cac03b9d046d802fcac6e9beeb782e3b147538f778ff44259873"

    const val OPERATION_NAME: String = "PaginatedDeletionEvents"

    /**
     * The ${'$'} templates put literal dollar signs into the GraphQL variable names.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query PaginatedDeletionEvents(${'$'}first: Int!, ${'$'}afterCursor: String, ${'$'}query: String, ${'$'}subjectTypes: [DeletionEventSubjectType!]) { deletionEvents(first: ${'$'}first, after: ${'$'}afterCursor, query: ${'$'}query, subjectTypes: ${'$'}subjectTypes, sortKey: CREATED_AT) { edges { node { occurredAt subjectType subjectId } cursor } pageInfo { hasNextPage } } }"
  }
}
