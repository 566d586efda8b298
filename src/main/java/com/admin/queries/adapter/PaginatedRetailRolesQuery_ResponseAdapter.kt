/*
 * Converts the JSON response of the paginated retail roles query to and from its typed model
 * classes, with one adapter object per nested level: Data holds RetailRoles, which holds a list of
 * Edge plus a PageInfo, and each Edge holds a RetailRole. Reading descends through these adapters
 * in that order. Each fromJson collects the fields it knows until the reader stops matching, then
 * builds the model, and the !! checks throw a NullPointerException if a required field never
 * appeared. The RetailRole level reads __typename, rewinds, and hands the same object to a
 * fragment adapter, so it needs a reader that can rewind. Each toJson writes only field names and
 * values; opening and closing the enclosing object is left to the obj() wrapper.
 */
package com.admin.queries.adapter

import com.admin.fragment.RetailRoleInformationImpl_ResponseAdapter
import com.admin.queries.PaginatedRetailRolesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PaginatedRetailRolesQuery_ResponseAdapter {
  public object Data : Adapter<PaginatedRetailRolesQuery.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedRetailRolesQuery.Data {
      // Stays null unless the retailRoles key is seen, in which case the !! below throws and the
      // whole parse fails.
      var retailRoles: PaginatedRetailRolesQuery.RetailRoles? = null

      while(true) {
        // selectName yields the key's position in RESPONSE_NAMES, and any other result ends the
        // loop, so the branch indexes must stay in step with that list's order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            retailRoles =
                PaginatedRetailRolesQuery_ResponseAdapter.RetailRoles.obj().fromJson(reader,
                customScalarAdapters)
          else -> break
        }
      }
      return PaginatedRetailRolesQuery.Data(
        retailRoles = retailRoles!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedRetailRolesQuery.Data
    ) {
      writer.name("retailRoles")
      PaginatedRetailRolesQuery_ResponseAdapter.RetailRoles.obj().toJson(writer,
          customScalarAdapters, value.retailRoles)
    }

    /**
     * Position 0 in this list is what the branch 0 above matches.
     */
    val RESPONSE_NAMES: List<String> = listOf("retailRoles")
  }

  public object RetailRoles : Adapter<PaginatedRetailRolesQuery.RetailRoles> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedRetailRolesQuery.RetailRoles {
      var edges: List<PaginatedRetailRolesQuery.Edge>? = null
      var pageInfo: PaginatedRetailRolesQuery.PageInfo? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() turns a JSON array into List<Edge> by parsing each element as an object; an
          // empty array gives an empty list, which still passes the !! check.
          0 -> edges =
              PaginatedRetailRolesQuery_ResponseAdapter.Edge.obj().list().fromJson(
              reader, customScalarAdapters)
          1 ->
            pageInfo =
                PaginatedRetailRolesQuery_ResponseAdapter.PageInfo.obj().fromJson(reader,
                customScalarAdapters)
          else -> break
        }
      }
      // Both edges and pageInfo must have been read, or !! throws here.
      return PaginatedRetailRolesQuery.RetailRoles(
        edges = edges!!,
        pageInfo = pageInfo!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedRetailRolesQuery.RetailRoles
    ) {
      writer.name("edges")
      PaginatedRetailRolesQuery_ResponseAdapter.Edge.obj().list().toJson(writer,
          customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PaginatedRetailRolesQuery_ResponseAdapter.PageInfo.obj().toJson(writer,
          customScalarAdapters, value.pageInfo)
    }

    /**
     * Index 0 is edges and 1 is pageInfo, as in the when branches; reordering one without the
     * other would swap which adapter reads which field.
     */
    val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")
  }

  public object Edge : Adapter<PaginatedRetailRolesQuery.Edge> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedRetailRolesQuery.Edge {
      var cursor: String? = null
      var retailRole: PaginatedRetailRolesQuery.RetailRole? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter reads a non-null string, so cursor is required as well as present.
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) requests the buffered object adapter, which holds the whole object so that
          // the rewind calls inside RetailRole can read it a second time.
          1 ->
            retailRole =
                PaginatedRetailRolesQuery_ResponseAdapter.RetailRole.obj(true).fromJson(reader,
                customScalarAdapters)
          else -> break
        }
      }
      return PaginatedRetailRolesQuery.Edge(
        cursor = cursor!!,
        retailRole = retailRole!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedRetailRolesQuery.Edge
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("retailRole")
      PaginatedRetailRolesQuery_ResponseAdapter.RetailRole.obj(true).toJson(writer,
          customScalarAdapters, value.retailRole)
    }

    val RESPONSE_NAMES: List<String> = listOf("cursor", "retailRole")
  }

  public object RetailRole : Adapter<PaginatedRetailRolesQuery.RetailRole> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedRetailRolesQuery.RetailRole {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above kept only __typename and passed over every other field, so the reader goes
      // back to the start of the object for the fragment adapter to see all of it.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      // fragments is always built from the same object, so a RetailRole carries both its typename
      // and the fragment data.
      return PaginatedRetailRolesQuery.RetailRole(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedRetailRolesQuery.RetailRole
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written straight after __typename in the same object rather than under
      // a nested key, matching how fromJson reads them from that one object.
      PaginatedRetailRolesQuery_ResponseAdapter.RetailRole.Fragments.toJson(writer,
          customScalarAdapters, value.fragments)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Private, since only RetailRole reads or writes the fragment part; fromJson rewinds again
     * itself, so it does not rely on where the caller left the reader.
     */
    private object Fragments : Adapter<PaginatedRetailRolesQuery.RetailRole.Fragments> {
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PaginatedRetailRolesQuery.RetailRole.Fragments {
        reader.rewind()
        val retailRoleInformation =
            RetailRoleInformationImpl_ResponseAdapter.RetailRoleInformation.fromJson(reader,
            customScalarAdapters)

        return PaginatedRetailRolesQuery.RetailRole.Fragments(
          retailRoleInformation = retailRoleInformation
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PaginatedRetailRolesQuery.RetailRole.Fragments
      ) {
        // Delegates fully to the fragment's adapter, which writes its own fields into the object
        // already open.
        RetailRoleInformationImpl_ResponseAdapter.RetailRoleInformation.toJson(writer,
            customScalarAdapters, value.retailRoleInformation)
      }
    }
  }

  public object PageInfo : Adapter<PaginatedRetailRolesQuery.PageInfo> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedRetailRolesQuery.PageInfo {
      var hasNextPage: Boolean? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a non-null boolean, so hasNextPage must be an actual true or
          // false.
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing hasNextPage key throws here instead of defaulting to false.
      return PaginatedRetailRolesQuery.PageInfo(
        hasNextPage = hasNextPage!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaginatedRetailRolesQuery.PageInfo
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }

    val RESPONSE_NAMES: List<String> = listOf("hasNextPage")
  }
}
