/*
 * Converts the JSON response of the paginated staff member query into its Kotlin data classes and
 * back, with one adapter object for each nested selection. Reading goes Data, then Shop, then
 * StaffMembers, then a list of Edge plus PageInfo, then StaffMember. Each adapter wraps the next
 * with obj() so that the next one reads or writes inside a nested JSON object. StaffMember reads
 * only __typename itself, then rewinds and hands the same object to the shared staff member
 * fragment adapter. Writing walks the same tree in the same field order, and every field is
 * required, so a missing one fails at the !! when its object is built.
 */
package com.admin.queries.adapter

import com.admin.fragment.StaffMemberInformationImpl_ResponseAdapter
import com.admin.queries.PaginatedStaffMemberQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PaginatedStaffMemberQuery_ResponseAdapter {
  object Data : Adapter<PaginatedStaffMemberQuery.Data> {
    /**
     * Field names matched by selectName; the position of a name in this list is the branch number
     * taken in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("shop")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedStaffMemberQuery.Data {
      var _shop: PaginatedStaffMemberQuery.Shop? = null

      // Loops over the keys of the current object, so fields may arrive in any order; any result
      // other than a listed index breaks out.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shop = Shop.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if "shop" was never read, because Data requires a non-null
      // shop.
      return PaginatedStaffMemberQuery.Data(
          shop = _shop!!
      )
    }

    /**
     * Writes only the field name and then delegates; the obj() wrapper opens and closes the nested
     * shop object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PaginatedStaffMemberQuery.Data) {
      writer.name("shop")
      Shop.obj().toJson(writer, customScalarAdapters, value.shop)
    }
  }

  object Shop : Adapter<PaginatedStaffMemberQuery.Shop> {
    val RESPONSE_NAMES: List<String> = listOf("staffMembers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedStaffMemberQuery.Shop {
      var _staffMembers: PaginatedStaffMemberQuery.StaffMembers? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _staffMembers = StaffMembers.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with NullPointerException when the response had no staffMembers key.
      return PaginatedStaffMemberQuery.Shop(
          staffMembers = _staffMembers!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PaginatedStaffMemberQuery.Shop) {
      writer.name("staffMembers")
      StaffMembers.obj().toJson(writer, customScalarAdapters, value.staffMembers)
    }
  }

  object StaffMembers : Adapter<PaginatedStaffMemberQuery.StaffMembers> {
    /**
     * With two names, selectName gives 0 for edges and 1 for pageInfo, so
     * {"pageInfo":{…},"edges":[…]} fills pageInfo first and edges second.
     */
    val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedStaffMemberQuery.StaffMembers {
      var _edges: List<PaginatedStaffMemberQuery.Edge>? = null
      var _pageInfo: PaginatedStaffMemberQuery.PageInfo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the Edge object adapter to each element in
          // order; an empty array yields an empty list.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required; if either key is absent, its !! throws even when the other was
      // read.
      return PaginatedStaffMemberQuery.StaffMembers(
          edges = _edges!!,
          pageInfo = _pageInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PaginatedStaffMemberQuery.StaffMembers) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<PaginatedStaffMemberQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("cursor", "staffMember")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedStaffMemberQuery.Edge {
      var _cursor: String? = null
      var _staffMember: PaginatedStaffMemberQuery.StaffMember? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the staff member object so that StaffMember.fromJson can rewind and
          // read the same object a second time for its fragment.
          1 -> _staffMember = StaffMember.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedStaffMemberQuery.Edge(
          cursor = _cursor!!,
          staffMember = _staffMember!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedStaffMemberQuery.Edge) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("staffMember")
      StaffMember.obj(true).toJson(writer, customScalarAdapters, value.staffMember)
    }
  }

  object StaffMember : Adapter<PaginatedStaffMemberQuery.StaffMember> {
    /**
     * Only __typename is matched here; every other field of the object is read by the fragment
     * adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaginatedStaffMemberQuery.StaffMember {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Goes back to the start of the buffered object so the fragment sees all fields, including
      // those the loop above passed over.
      reader.rewind()
      val _fragments = Fragments.fromJson(reader, customScalarAdapters)

      return PaginatedStaffMemberQuery.StaffMember(
          __typename = _typename!!,
          fragments = _fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PaginatedStaffMemberQuery.StaffMember) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same JSON object right after __typename, with no
      // field name of their own.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<PaginatedStaffMemberQuery.StaffMember.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PaginatedStaffMemberQuery.StaffMember.Fragments {
        // Rewinds again so the fragment adapter begins at the first field of the object rather
        // than wherever the previous read stopped.
        reader.rewind()
        val staffMemberInformation = StaffMemberInformationImpl_ResponseAdapter.StaffMemberInformation.fromJson(reader, customScalarAdapters)

        return PaginatedStaffMemberQuery.StaffMember.Fragments(
          staffMemberInformation = staffMemberInformation
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
          PaginatedStaffMemberQuery.StaffMember.Fragments) {
        // The fragment adapter writes its fields directly into the enclosing object that Edge
        // opened with obj(true).
        StaffMemberInformationImpl_ResponseAdapter.StaffMemberInformation.toJson(writer, customScalarAdapters, value.staffMemberInformation)
      }
    }
  }

  object PageInfo : Adapter<PaginatedStaffMemberQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedStaffMemberQuery.PageInfo
        {
      var _hasNextPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The key is required, so an absent hasNextPage fails at the !! below.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedStaffMemberQuery.PageInfo(
          hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        PaginatedStaffMemberQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
