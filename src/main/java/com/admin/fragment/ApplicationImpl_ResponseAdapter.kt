/*
 * Converts the Application fragment between JSON and typed objects. fromJson reads the keys of an
 * already-opened JSON object into local nullable slots and then builds the data class, while
 * toJson writes the same twelve keys in a fixed order. The nested icon object goes through the
 * separate Icon adapter, reached through obj(), which surrounds it with its own object braces.
 * Neither method opens or closes the outer object, so the caller must do that around each call.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ApplicationImpl_ResponseAdapter {

  object Application : Adapter<com.admin.fragment.Application> {
    /**
     * The position of each name here is the number that selectName returns and that the when
     * branches in fromJson match on, so reordering or inserting a name means renumbering those
     * branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "handle", "supportEmail", "supportLocales", "developerName", "embedded", "description", "apiKey", "mobileFramelessModeEnabled", "shopifyDeveloped", "icon")

    /**
     * Keys may arrive in any order; each branch stores into its own slot, and a repeated key
     * simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.Application {
      var _id: String? = null
      var _title: String? = null
      var _handle: String? = null
      var _supportEmail: String? = null
      var _supportLocales: List<String>? = null
      var _developerName: String? = null
      var _embedded: Boolean? = null
      var _description: String? = null
      var _apiKey: String? = null
      var _mobileFramelessModeEnabled: Boolean? = null
      var _shopifyDeveloped: Boolean? = null
      var _icon: com.admin.fragment.Application.Icon? = null
      while (true) {
        // Any result other than 0 through 11 ends the loop, so reading of this object stops there.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _handle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _supportEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // supportLocales is a non-null list of non-null strings; list() reads the JSON array
          // element by element with StringAdapter.
          4 -> _supportLocales = StringAdapter.list().fromJson(reader, customScalarAdapters)
          5 -> _developerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _embedded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _apiKey = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _mobileFramelessModeEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _shopifyDeveloped = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _icon = Icon.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields read with StringAdapter, BooleanAdapter, list() or obj() are required. If such a
      // key never appeared, its slot is still null and !! throws NullPointerException, so a
      // response without apiKey fails here instead of yielding a partial object. The four nullable
      // string fields pass through as null.
      return com.admin.fragment.Application(
        id = _id!!,
        title = _title!!,
        handle = _handle,
        supportEmail = _supportEmail,
        supportLocales = _supportLocales!!,
        developerName = _developerName,
        embedded = _embedded!!,
        description = _description,
        apiKey = _apiKey!!,
        mobileFramelessModeEnabled = _mobileFramelessModeEnabled!!,
        shopifyDeveloped = _shopifyDeveloped!!,
        icon = _icon!!
      )
    }

    /**
     * Writes keys in RESPONSE_NAMES order. A null handle still emits the handle key, because name
     * is written before NullableStringAdapter writes the value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.Application) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("handle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.handle)
      writer.name("supportEmail")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.supportEmail)
      writer.name("supportLocales")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.supportLocales)
      writer.name("developerName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.developerName)
      writer.name("embedded")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.embedded)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("apiKey")
      StringAdapter.toJson(writer, customScalarAdapters, value.apiKey)
      writer.name("mobileFramelessModeEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.mobileFramelessModeEnabled)
      writer.name("shopifyDeveloped")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shopifyDeveloped)
      writer.name("icon")
      Icon.obj().toJson(writer, customScalarAdapters, value.icon)
    }
  }

  object Icon : Adapter<com.admin.fragment.Application.Icon> {
    val RESPONSE_NAMES: List<String> = listOf("transformedSrc")

    /**
     * Reads the single transformedSrc key; if it is absent, the !! below throws
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.Application.Icon {
      var _transformedSrc: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _transformedSrc = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.admin.fragment.Application.Icon(
        transformedSrc = _transformedSrc!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.Application.Icon) {
      writer.name("transformedSrc")
      StringAdapter.toJson(writer, customScalarAdapters, value.transformedSrc)
    }
  }
}
