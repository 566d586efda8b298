/*
 * Converts the JSON response of the paginated deleted-staff query to and from Kotlin objects. Data
 * reads the single top-level field and hands its object to RetailDeletedStaffForLocation. That
 * adapter reads a list of Edge objects and one PageInfo, and each Edge passes its member object on
 * to DeletedStaffMember. Each fromJson gathers fields into local nullables as selectName matches
 * names against RESPONSE_NAMES, so field order in the JSON does not matter, then asserts every
 * field non-null when building the result. Each toJson writes names in a fixed order and leaves
 * the enclosing object's braces to its caller or the obj() wrapper.
 */
package com.admin.queries.adapter

import com.admin.queries.PaginatedDeletedStaffMembersForLocationQuery
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object PaginatedDeletedStaffMembersForLocationQuery_ResponseAdapter {
  public object Data : Adapter<PaginatedDeletedStaffMembersForLocationQuery.Data> {
    /**
     * Order matters here: selectName returns the position of the matched name in this list, and
     * the when branches below rely on those positions as 0, 1 and so on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("retailDeletedStaffForLocation")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedDeletedStaffMembersForLocationQuery.Data {
      var retailDeletedStaffForLocation: PaginatedDeletedStaffMembersForLocationQuery.RetailDeletedStaffForLocation? = null
      // The loop runs until selectName gives a result other than a listed index, at which point
      // the else branch ends it.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so that it opens and closes the nested JSON object
          // around its own field reads.
          0 -> retailDeletedStaffForLocation =
              RetailDeletedStaffForLocation.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The field is required: if the response lacked it, the variable is still null here and !!
      // throws a NullPointerException.
      return PaginatedDeletedStaffMembersForLocationQuery.Data(
        retailDeletedStaffForLocation = retailDeletedStaffForLocation!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedDeletedStaffMembersForLocationQuery.Data
    ) {
      // Only the field name and value are written; whoever calls this adapter begins and ends the
      // surrounding object.
      writer.name("retailDeletedStaffForLocation")
      RetailDeletedStaffForLocation.obj().toJson(writer, customScalarAdapters,
          value.retailDeletedStaffForLocation)
    }
  }

  public object RetailDeletedStaffForLocation :
      Adapter<PaginatedDeletedStaffMembersForLocationQuery.RetailDeletedStaffForLocation> {
    public val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    public override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedDeletedStaffMembersForLocationQuery.RetailDeletedStaffForLocation {
      var edges: List<PaginatedDeletedStaffMembersForLocationQuery.Edge>? = null
      var pageInfo: PaginatedDeletedStaffMembersForLocationQuery.PageInfo? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the Edge adapter to each element, so an empty
          // array gives an empty list rather than null.
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields must have appeared in the object, otherwise the matching !! throws here.
      return PaginatedDeletedStaffMembersForLocationQuery.RetailDeletedStaffForLocation(
        edges = edges!!,
          pageInfo = pageInfo!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedDeletedStaffMembersForLocationQuery.RetailDeletedStaffForLocation,
    ) {
      writer.name("edges")
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  public object Edge : Adapter<PaginatedDeletedStaffMembersForLocationQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("cursor", "deletedStaffMember")

    public override
        fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): PaginatedDeletedStaffMembersForLocationQuery.Edge {
      var cursor: String? = null
      var deletedStaffMember:
          PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember? = null
      // For example, {"cursor":"c1","deletedStaffMember":{...}} matches index 0, then index 1,
      // then ends the loop, giving an Edge with cursor "c1" and the parsed member.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> deletedStaffMember =
              DeletedStaffMember.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedDeletedStaffMembersForLocationQuery.Edge(
        cursor = cursor!!,
          deletedStaffMember = deletedStaffMember!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedDeletedStaffMembersForLocationQuery.Edge,
    ) {
      // Output always puts cursor before deletedStaffMember, whatever order the fields were read
      // in.
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("deletedStaffMember")
      DeletedStaffMember.obj().toJson(writer, customScalarAdapters,
          value.deletedStaffMember)
    }
  }

  public object DeletedStaffMember :
      Adapter<PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "updatedAt")

    public override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember {
      var id: String? = null
      var updatedAt: kotlinx.datetime.Instant? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // KotlinxInstantAdapter parses the value into a kotlinx.datetime Instant, so the model
          // holds a typed time and not the raw string.
          1 -> updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember(
        id = id!!,
          updatedAt = updatedAt!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedDeletedStaffMembersForLocationQuery.DeletedStaffMember,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  public object PageInfo : Adapter<PaginatedDeletedStaffMembersForLocationQuery.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedDeletedStaffMembersForLocationQuery.PageInfo {
      var hasNextPage: Boolean? = null
      // For {"hasNextPage": false}, index 0 sets the flag to false and the next selectName ends
      // the loop; a response without the field fails at the !! below.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaginatedDeletedStaffMembersForLocationQuery.PageInfo(
        hasNextPage = hasNextPage!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedDeletedStaffMembersForLocationQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
