/*
 * Maps the JSON response of the UI extensions query onto UIExtensionsQuery model classes and
 * writes them back. Data reads shop, and Shop reads an array of extensions. Each Extension reads
 * its App (with a nested Icon), an array of ExtensionPoint targets, several strings and a
 * free-form config value. Every adapter follows one pattern: it collects fields into local
 * nullable variables while selectName matches RESPONSE_NAMES, then builds the object once the keys
 * run out, forcing required fields with !!. The adapters hold only fixed name lists, so one
 * instance serves every call.
 */
package com.admin.queries.adapter

import com.admin.queries.UIExtensionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantExplicitType",
  "LocalVariableType",
  "RedundantVisibilityModifier",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
) 
public object UIExtensionsQuery_ResponseAdapter {
  public object Data : Adapter<UIExtensionsQuery.Data> {
    /**
     * Index 0 is the branch taken for "shop", so the list order and the when branches must stay
     * aligned.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "shop",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UIExtensionsQuery.Data {
      var shop: UIExtensionsQuery.Shop? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() enters the nested shop object before Shop.fromJson reads its keys and leaves it
          // afterwards.
          0 -> shop = Shop.obj().fromJson(reader, customScalarAdapters)
          else -> return UIExtensionsQuery.Data(
            shop = shop!!,
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UIExtensionsQuery.Data,
    ) {
      writer.name("shop")
      Shop.obj().toJson(writer, customScalarAdapters, value.shop)
    }
  }

  public object Shop : Adapter<UIExtensionsQuery.Shop> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "extensions",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UIExtensionsQuery.Shop {
      var extensions: List<UIExtensionsQuery.Extension>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array element by element, each through the obj()-wrapped
          // Extension adapter. If the key is missing, the variable stays null and the return
          // throws.
          0 -> extensions = Extension.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> return UIExtensionsQuery.Shop(
            extensions = extensions!!,
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UIExtensionsQuery.Shop,
    ) {
      writer.name("extensions")
      // Each element is written as its own object by Extension.toJson, and the array keeps the
      // list's order.
      Extension.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.extensions)
    }
  }

  public object Extension : Adapter<UIExtensionsQuery.Extension> {
    /**
     * These ten names map to branches 0 to 9 in fromJson; for example, the key "scriptUrl" gives 5
     * and fills scriptUrl. Keys may arrive in any order, because each branch only assigns its own
     * variable.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "app",
      "extensionPoints",
      "registrationUuid",
      "uuid",
      "context",
      "scriptUrl",
      "config",
      "apiVersion",
      "name",
      "description",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UIExtensionsQuery.Extension {
      // Required fields (app, extensionPoints, registrationUuid, uuid, scriptUrl, config) are
      // forced with !! at the return and throw NullPointerException when absent. context,
      // apiVersion, name and description may stay null and pass through as they are.
      var app: UIExtensionsQuery.App? = null
      var extensionPoints: List<UIExtensionsQuery.ExtensionPoint>? = null
      var registrationUuid: String? = null
      var uuid: String? = null
      var context: String? = null
      var scriptUrl: String? = null
      var config: Any? = null
      var apiVersion: String? = null
      var name: String? = null
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> app = App.obj().fromJson(reader, customScalarAdapters)
          1 -> extensionPoints = ExtensionPoint.obj().list().fromJson(reader,
              customScalarAdapters)
          2 -> registrationUuid = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, while the StringAdapter branches
          // expect an actual string value.
          4 -> context = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> scriptUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter reads the config value whatever its JSON shape (object, array or scalar)
          // into a generic Kotlin value, with no schema for its contents.
          6 -> config = AnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> apiVersion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return UIExtensionsQuery.Extension(
            app = app!!,
            extensionPoints = extensionPoints!!,
            registrationUuid = registrationUuid!!,
            uuid = uuid!!,
            context = context,
            scriptUrl = scriptUrl!!,
            config = config!!,
            apiVersion = apiVersion,
            name = name,
            description = description,
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UIExtensionsQuery.Extension,
    ) {
      // Fields are written in RESPONSE_NAMES order. The reader does not depend on that order,
      // because selectName matches by name.
      writer.name("app")
      App.obj().toJson(writer, customScalarAdapters, value.app)
      writer.name("extensionPoints")
      ExtensionPoint.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.extensionPoints)
      writer.name("registrationUuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.registrationUuid)
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("context")
      // Nullable fields are written even when null, so the key appears with a JSON null instead of
      // being left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.context)
      writer.name("scriptUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.scriptUrl)
      writer.name("config")
      AnyAdapter.toJson(writer, customScalarAdapters, value.config)
      writer.name("apiVersion")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.apiVersion)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  public object App : Adapter<UIExtensionsQuery.App> {
    /**
     * Index 4, "shopifyDeveloped", is read with BooleanAdapter. Every other field except
     * description is a required string or the Icon object.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "description",
      "icon",
      "shopifyDeveloped",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UIExtensionsQuery.App {
      var id: String? = null
      var title: String? = null
      var description: String? = null
      var icon: UIExtensionsQuery.Icon? = null
      // Boolean? lets a missing key differ from false. The !! at the return turns absence into
      // NullPointerException instead of defaulting to false.
      var shopifyDeveloped: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // icon is a nested JSON object, hence obj(); a missing icon key makes the App build
          // fail.
          3 -> icon = Icon.obj().fromJson(reader, customScalarAdapters)
          4 -> shopifyDeveloped = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> return UIExtensionsQuery.App(
            id = id!!,
            title = title!!,
            description = description,
            icon = icon!!,
            shopifyDeveloped = shopifyDeveloped!!,
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UIExtensionsQuery.App,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("icon")
      Icon.obj().toJson(writer, customScalarAdapters, value.icon)
      writer.name("shopifyDeveloped")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shopifyDeveloped)
    }
  }

  public object Icon : Adapter<UIExtensionsQuery.Icon> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "url",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UIExtensionsQuery.Icon {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // url is the only field, and an icon object without it makes the return throw
          // NullPointerException.
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> return UIExtensionsQuery.Icon(
            url = url!!,
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UIExtensionsQuery.Icon,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object ExtensionPoint : Adapter<UIExtensionsQuery.ExtensionPoint> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "target",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UIExtensionsQuery.ExtensionPoint {
      var target: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element of an Extension's extensionPoints array passes through here, and target
          // must be present as a string.
          0 -> target = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> return UIExtensionsQuery.ExtensionPoint(
            target = target!!,
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UIExtensionsQuery.ExtensionPoint,
    ) {
      writer.name("target")
      // Only target is written, so an ExtensionPoint goes back out as an object with that single
      // key.
      StringAdapter.toJson(writer, customScalarAdapters, value.target)
    }
  }
}
