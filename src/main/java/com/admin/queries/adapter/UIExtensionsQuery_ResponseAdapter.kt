package com.admin.queries.adapter

import com.admin.queries.UIExtensionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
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
    public val RESPONSE_NAMES: List<String> = listOf(
      "shop",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UIExtensionsQuery.Data {
      var shop: UIExtensionsQuery.Shop? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> shop = Adapters._obj(Shop).fromJson(reader, customScalarAdapters)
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
      Adapters._obj(Shop).toJson(writer, customScalarAdapters, value.shop)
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
          0 -> extensions = Adapters._list(Adapters._obj(Extension)).fromJson(reader,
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
      Adapters._list(Adapters._obj(Extension)).toJson(writer, customScalarAdapters,
          value.extensions)
    }
  }

  public object Extension : Adapter<UIExtensionsQuery.Extension> {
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
          0 -> app = Adapters._obj(App).fromJson(reader, customScalarAdapters)
          1 -> extensionPoints = Adapters._list(Adapters._obj(ExtensionPoint)).fromJson(reader,
              customScalarAdapters)
          2 -> registrationUuid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> uuid = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> context = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> scriptUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> config = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> apiVersion = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
      writer.name("app")
      Adapters._obj(App).toJson(writer, customScalarAdapters, value.app)
      writer.name("extensionPoints")
      Adapters._list(Adapters._obj(ExtensionPoint)).toJson(writer, customScalarAdapters,
          value.extensionPoints)
      writer.name("registrationUuid")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.registrationUuid)
      writer.name("uuid")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("context")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.context)
      writer.name("scriptUrl")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.scriptUrl)
      writer.name("config")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.config)
      writer.name("apiVersion")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.apiVersion)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  public object App : Adapter<UIExtensionsQuery.App> {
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
      var shopifyDeveloped: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> icon = Adapters._obj(Icon).fromJson(reader, customScalarAdapters)
          4 -> shopifyDeveloped = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("icon")
      Adapters._obj(Icon).toJson(writer, customScalarAdapters, value.icon)
      writer.name("shopifyDeveloped")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.shopifyDeveloped)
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
          0 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)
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
          0 -> target = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.target)
    }
  }
}
