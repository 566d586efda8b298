/*
 * Converts the JSON response of the paginated staff-members query to and from nested model
 * objects, with one adapter per level: Data, then RetailLocationV2, then StaffMembers, which holds
 * a list of Edge and a PageInfo; each Edge holds a Node, and each Node holds a StaffMember. The
 * looping fromJson methods match keys against their RESPONSE_NAMES by index, and stop at the first
 * result that is no index of that list. They then build the model, and `!!` throws if a required
 * key never appeared. The toJson methods write the same names in the same order. StaffMember reads
 * its __typename, then rewinds so the StaffMemberInformation fragment adapter can parse the same
 * object again.
 */
package com.admin.queries.adapter

import com.admin.fragment.StaffMemberInformationImpl_ResponseAdapter
import com.admin.queries.PaginatedStaffMembersForLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object PaginatedStaffMembersForLocationQuery_ResponseAdapter {
  public object PageInfo : Adapter<PaginatedStaffMembersForLocationQuery.PageInfo> {
    /**
     * The index of each name is the case number matched in fromJson below, so order here and the
     * `when` branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedStaffMembersForLocationQuery.PageInfo {
      var hasNextPage: Boolean? = null

      // Loops until selectName yields something other than 0; for {"hasNextPage": true} it returns
      // 0 once, then ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasNextPage is required, so a missing key throws a NullPointerException here.
      return PaginatedStaffMembersForLocationQuery.PageInfo(
        hasNextPage = hasNextPage!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedStaffMembersForLocationQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  public object StaffMembers : Adapter<PaginatedStaffMembersForLocationQuery.StaffMembers> {
    /**
     * Index 0 maps to edges and 1 to pageInfo in the `when` below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedStaffMembersForLocationQuery.StaffMembers {
      var edges: List<PaginatedStaffMembersForLocationQuery.Edge>? = null
      var pageInfo: PaginatedStaffMembersForLocationQuery.PageInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wraps the Edge adapter as an object reader, then as a list reader, so each array
          // element is parsed by Edge.fromJson.
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required, so an empty edges array is accepted but a missing one throws.
      return PaginatedStaffMembersForLocationQuery.StaffMembers(
        edges = edges!!,
        pageInfo = pageInfo!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedStaffMembersForLocationQuery.StaffMembers,
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * Adapter for the location object, whose single required field is the staff-members connection.
   */
  public object RetailLocationV2 : Adapter<PaginatedStaffMembersForLocationQuery.RetailLocationV2> {
    public val RESPONSE_NAMES: List<String> = listOf("staffMembers")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedStaffMembersForLocationQuery.RetailLocationV2 {
      var staffMembers: PaginatedStaffMembersForLocationQuery.StaffMembers? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> staffMembers = StaffMembers.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedStaffMembersForLocationQuery.RetailLocationV2(
        staffMembers = staffMembers!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedStaffMembersForLocationQuery.RetailLocationV2,
    ) {
      writer.name("staffMembers")
      StaffMembers.obj().toJson(writer, customScalarAdapters, value.staffMembers)
    }
  }

  /**
   * Root adapter for the query's data object.
   */
  public object Data : Adapter<PaginatedStaffMembersForLocationQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("retailLocationV2")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedStaffMembersForLocationQuery.Data {
      var retailLocationV2: PaginatedStaffMembersForLocationQuery.RetailLocationV2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null for the location be read as null instead of failing in
          // RetailLocationV2.
          0 -> retailLocationV2 = RetailLocationV2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Unlike the nested adapters, this one has no `!!`, so a missing or null location yields
      // Data with retailLocationV2 = null.
      return PaginatedStaffMembersForLocationQuery.Data(
        retailLocationV2 = retailLocationV2
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedStaffMembersForLocationQuery.Data,
    ) {
      writer.name("retailLocationV2")
      RetailLocationV2.obj().nullable().toJson(writer, customScalarAdapters,
          value.retailLocationV2)
    }
  }

  /**
   * One page entry, pairing the cursor string with the node that wraps the staff member.
   */
  public object Edge : Adapter<PaginatedStaffMembersForLocationQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedStaffMembersForLocationQuery.Edge {
      var cursor: String? = null
      var node: PaginatedStaffMembersForLocationQuery.Node? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedStaffMembersForLocationQuery.Edge(
        cursor = cursor!!,
        node = node!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedStaffMembersForLocationQuery.Edge,
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Wraps the staff member; it reads that object with a buffered reader because StaffMember parses
   * it twice.
   */
  public object Node : Adapter<PaginatedStaffMembersForLocationQuery.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("staffMember")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedStaffMembersForLocationQuery.Node {
      var staffMember: PaginatedStaffMembersForLocationQuery.StaffMember? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) requests the buffered form, so the staff-member object is held in memory and
          // StaffMember's rewind can return to its start.
          0 -> staffMember = StaffMember.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedStaffMembersForLocationQuery.Node(
        staffMember = staffMember!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedStaffMembersForLocationQuery.Node,
    ) {
      writer.name("staffMember")
      StaffMember.obj(true).toJson(writer, customScalarAdapters, value.staffMember)
    }
  }

  public object StaffMember : Adapter<PaginatedStaffMembersForLocationQuery.StaffMember> {
    /**
     * Only __typename is read directly; every other field comes from the fragment pass after the
     * rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedStaffMembersForLocationQuery.StaffMember {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of this object, so the fragment adapter sees every key,
      // including those skipped above.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      // __typename is required; the fragments are built from the same object data.
      return PaginatedStaffMembersForLocationQuery.StaffMember(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PaginatedStaffMembersForLocationQuery.StaffMember,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are written after __typename at the same object level, with no wrapper
      // name.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<PaginatedStaffMembersForLocationQuery.StaffMember.Fragments> {
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PaginatedStaffMembersForLocationQuery.StaffMember.Fragments {
        // Rewinds again so the fragment parse always starts from the first key of the object,
        // whatever the reader consumed before this call.
        reader.rewind()
        val _staffMemberInformation =
            StaffMemberInformationImpl_ResponseAdapter.StaffMemberInformation.fromJson(reader,
            customScalarAdapters)
        return PaginatedStaffMembersForLocationQuery.StaffMember.Fragments(
          staffMemberInformation = _staffMemberInformation
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaginatedStaffMembersForLocationQuery.StaffMember.Fragments,
      ) {
        // Delegates output to the fragment's adapter, which writes its own field names.
        StaffMemberInformationImpl_ResponseAdapter.StaffMemberInformation.toJson(writer,
            customScalarAdapters, value.staffMemberInformation)
      }
    }
  }
}
