/*
 * Converts a paginated deletion-events GraphQL response between JSON and the
 * PaginatedDeletionEventsQuery model classes, with one adapter object per nested level: Data,
 * DeletionEvents, Edge, Node and PageInfo. Reading descends from Data through DeletionEvents into
 * its list of Edge values, each holding a Node, plus one PageInfo. Every reader collects its
 * fields into nullable locals in whatever order the keys arrive, then builds the model. Every
 * writer emits the fields in a fixed order and relies on the `obj()` wrapper or the caller for the
 * surrounding object braces.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedDeletionEventsQuery
import com.admin.type.DeletionEventSubjectType
import com.admin.type.adapter.DeletionEventSubjectType_ResponseAdapter
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlinx.datetime.Instant

object PaginatedDeletionEventsQuery_ResponseAdapter {
  object Data : Adapter<PaginatedDeletionEventsQuery.Data> {

        /**
         * The position of each name in this list is the index that `selectName` returns, and that
         * index picks the branch in `fromJson`.
         */
        val RESPONSE_NAMES: List<String> = listOf("deletionEvents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedDeletionEventsQuery.Data {
      var _deletionEvents: PaginatedDeletionEventsQuery.DeletionEvents? = null
        // The loop reads keys until `selectName` gives an index outside the listed ones, which
        // ends it. If a key appears twice, the later value overwrites the earlier one.
        while (true)  {
          when (reader.selectName(RESPONSE_NAMES))  {
            0 -> _deletionEvents = DeletionEvents.obj().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
      // `!!` throws a NullPointerException when a required field never appeared in the JSON, so a
      // partial response fails here instead of producing a model with missing data.
      return PaginatedDeletionEventsQuery.Data(
        deletionEvents = _deletionEvents!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedDeletionEventsQuery.Data) {
      
      // Only the field name is written here. The nested adapter writes the value, and `obj()` adds
      // that value's braces.
      writer.name("deletionEvents")
      DeletionEvents.obj().toJson(writer, customScalarAdapters, value.deletionEvents)
        
    }
  }

  object DeletionEvents : Adapter<PaginatedDeletionEventsQuery.DeletionEvents> {

        val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedDeletionEventsQuery.DeletionEvents {
      var _edges: List<PaginatedDeletionEventsQuery.Edge>? = null
      var _pageInfo: PaginatedDeletionEventsQuery.PageInfo? = null
        while (true)  {
          when (reader.selectName(RESPONSE_NAMES))  {
            // `obj().list()` reads a JSON array and decodes each element as an Edge object. An
            // empty array gives an empty list, which still passes the `!!` check.
            0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
            1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
      return PaginatedDeletionEventsQuery.DeletionEvents(
        edges = _edges!!,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedDeletionEventsQuery.DeletionEvents) {
      
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)

      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        
    }
  }

  object Edge : Adapter<PaginatedDeletionEventsQuery.Edge> {

        val RESPONSE_NAMES: List<String> = listOf("node", "cursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedDeletionEventsQuery.Edge {
      var _node: PaginatedDeletionEventsQuery.Node? = null
      var _cursor: String? = null
        while (true)  {
          when (reader.selectName(RESPONSE_NAMES))  {
            0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
            // The cursor is kept as a plain string, exactly as the server sent it.
            1 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
      return PaginatedDeletionEventsQuery.Edge(
        node = _node!!,
        cursor = _cursor!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedDeletionEventsQuery.Edge) {
      
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)

      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
        
    }
  }

  object Node : Adapter<PaginatedDeletionEventsQuery.Node> {

        /**
         * For example, a key "subjectType" returns index 1 from `selectName`, so its value is
         * decoded by the enum adapter. A key "subjectId" returns 2 and is read as a string.
         */
        val RESPONSE_NAMES: List<String> = listOf("occurredAt", "subjectType", "subjectId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedDeletionEventsQuery.Node {
      var _occurredAt: Instant? = null
      var _subjectType: DeletionEventSubjectType? = null
      var _subjectId: String? = null
        while (true)  {
          when (reader.selectName(RESPONSE_NAMES))  {
            // The timestamp scalar is turned into a kotlinx Instant by KotlinxInstantAdapter, not
            // by the custom scalar registry passed in.
            0 -> _occurredAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
            1 -> _subjectType = DeletionEventSubjectType_ResponseAdapter.fromJson(reader, customScalarAdapters)
            2 -> _subjectId = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
      return PaginatedDeletionEventsQuery.Node(
        occurredAt = _occurredAt!!,
        subjectType = _subjectType!!,
        subjectId = _subjectId!!
      )
    }

    /**
     * Writes the three fields in the order of RESPONSE_NAMES, using the same adapters that
     * `fromJson` uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedDeletionEventsQuery.Node) {
      
      writer.name("occurredAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.occurredAt)

      writer.name("subjectType")
      DeletionEventSubjectType_ResponseAdapter.toJson(writer, customScalarAdapters, value.subjectType)

      writer.name("subjectId")
      StringAdapter.toJson(writer, customScalarAdapters, value.subjectId)
        
    }
  }

  object PageInfo : Adapter<PaginatedDeletionEventsQuery.PageInfo> {

        val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedDeletionEventsQuery.PageInfo {
      var _hasNextPage: Boolean? = null
        while (true)  {
          when (reader.selectName(RESPONSE_NAMES))  {
            // hasNextPage is the only page flag read, and it must be present, or the `!!` below
            // throws.
            0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
      return PaginatedDeletionEventsQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedDeletionEventsQuery.PageInfo) {
      
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        
    }
  }
}
