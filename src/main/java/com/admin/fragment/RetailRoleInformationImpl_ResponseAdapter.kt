/*
 * Converts the retail role fragment between JSON and its Kotlin data classes, one field at a time.
 * The outer adapter reads or writes the six role fields. It hands the permissions array to the
 * inner adapter, wrapped with obj() and list() so that each array element is handled as one JSON
 * object. Both fromJson methods gather values into nullable locals as keys arrive and build the
 * object only after the loop ends. Both toJson methods write bare name-value pairs and leave
 * opening and closing the enclosing object to the caller.
 */
package com.admin.fragment

import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

object RetailRoleInformationImpl_ResponseAdapter {
  object RetailRoleInformation : Adapter<com.admin.fragment.RetailRoleInformation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.RetailRoleInformation {
      // Each local stays null until its key is read, and a repeated key overwrites the earlier
      // value.
      var _id: String? = null
      var _name: String? = null
      var _default_: Boolean? = null
      var _hidden: Boolean? = null
      var _retailRolePermissions: List<com.admin.fragment.RetailRoleInformation.RetailRolePermission>? = null
      var __updatedAt: Instant? = null
      while (true) {
        // selectName gives the key's position in RESPONSE_NAMES, so the key "hidden" gives 3 and
        // is read by BooleanAdapter. Any result outside 0 to 5 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _default_ = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _hidden = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _retailRolePermissions = RetailRolePermission.obj().list().fromJson(reader, customScalarAdapters)
          5 -> __updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the six keys never appeared, its !! throws NullPointerException rather than
      // returning a partly filled role.
      return com.admin.fragment.RetailRoleInformation(
        id = _id!!,
        name = _name!!,
        default = _default_!!,
        hidden = _hidden!!,
        retailRolePermissions = _retailRolePermissions!!,
        updatedAt = __updatedAt!!
      )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES, without beginObject or endObject.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.RetailRoleInformation) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("default")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.default)

      writer.name("hidden")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hidden)

      writer.name("retailRolePermissions")
      RetailRolePermission.obj().list().toJson(writer, customScalarAdapters, value.retailRolePermissions)

      writer.name("updatedAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }

    /**
     * The order of this list must match the when branches in fromJson, because reordering it would
     * send values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "default", "hidden", "retailRolePermissions", "updatedAt")
  }

  object RetailRolePermission : Adapter<com.admin.fragment.RetailRoleInformation.RetailRolePermission> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.RetailRoleInformation.RetailRolePermission {
      var _access: String? = null
      var _retailPermissionTag: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _access = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _retailPermissionTag = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required, so a missing access or retailPermissionTag fails on its !!.
      return com.admin.fragment.RetailRoleInformation.RetailRolePermission(
        access = _access!!,
        retailPermissionTag = _retailPermissionTag!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.RetailRoleInformation.RetailRolePermission) {
      writer.name("access")
      StringAdapter.toJson(writer, customScalarAdapters, value.access)

      writer.name("retailPermissionTag")
      StringAdapter.toJson(writer, customScalarAdapters, value.retailPermissionTag)
    }

    /**
     * Index 0 maps to access and index 1 to retailPermissionTag in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("access", "retailPermissionTag")
  }
}
