/*
 * Converts the MoneyBag fragment between JSON and its Kotlin data classes through Apollo's Adapter
 * interface. MoneyBag reads and writes two nested objects, shopMoney and presentmentMoney, and
 * hands each one to its own adapter through a buffered obj wrapper. Those adapters read
 * __typename, rewind the buffered object, and pass it to a private Fragments adapter that reads
 * the same fields again as a MoneyV2. Writing runs the other way and puts __typename and the
 * MoneyV2 fields into one flat object.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MoneyBagImpl_ResponseAdapter {
  object MoneyBag : Adapter<com.admin.fragment.MoneyBag> {
    /**
     * The list order sets the indices that fromJson matches: 0 is shopMoney and 1 is
     * presentmentMoney. Reordering the list without changing the when branches would swap the two
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "shopMoney",
      "presentmentMoney"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.admin.fragment.MoneyBag {
      var _shopMoney: com.admin.fragment.MoneyBag.ShopMoney? = null
      var _presentmentMoney: com.admin.fragment.MoneyBag.PresentmentMoney? = null
      // Fields can arrive in any order because selectName matches by name, and a repeated key
      // keeps its last value. The loop ends when selectName returns an index that has no branch.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, and that buffer is what lets ShopMoney rewind the
          // reader and read the same object a second time.
          0 -> _shopMoney = ShopMoney.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _presentmentMoney = PresentmentMoney.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either key is missing from the response, the !! throws a
      // NullPointerException.
      return com.admin.fragment.MoneyBag(
          shopMoney = _shopMoney!!,
          presentmentMoney = _presentmentMoney!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.MoneyBag
    ) {
      // The obj wrapper opens and closes the nested JSON object around each inner adapter, so this
      // code writes only the key.
      writer.name("shopMoney")
      ShopMoney.obj(true).toJson(writer, customScalarAdapters, value.shopMoney)
      writer.name("presentmentMoney")
      PresentmentMoney.obj(true).toJson(writer, customScalarAdapters, value.presentmentMoney)
    }
  }

  object PresentmentMoney : Adapter<com.admin.fragment.MoneyBag.PresentmentMoney> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.admin.fragment.MoneyBag.PresentmentMoney {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object. For example,
      // {"__typename":"MoneyV2","amount":"1.00","currencyCode":"USD"} gives up its __typename
      // first, and then the whole object goes to Fragments, which reads amount and currencyCode.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.admin.fragment.MoneyBag.PresentmentMoney(
          __typename = __typename!!,
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.MoneyBag.PresentmentMoney
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name call comes before this, so the MoneyV2 fields are written into the same
      // object as __typename, not into a nested one.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.admin.fragment.MoneyBag.PresentmentMoney.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.admin.fragment.MoneyBag.PresentmentMoney.Fragments {
        // This adapter rewinds on its own, so it reads from the start of the object wherever the
        // caller left the reader.
        reader.rewind()
        val moneyV2 = MoneyV2Impl_ResponseAdapter.MoneyV2.fromJson(reader,
            customScalarAdapters)
        return com.admin.fragment.MoneyBag.PresentmentMoney.Fragments(
          moneyV2 = moneyV2
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.admin.fragment.MoneyBag.PresentmentMoney.Fragments
      ) {
        MoneyV2Impl_ResponseAdapter.MoneyV2.toJson(writer, customScalarAdapters,
            value.moneyV2)
      }
    }
  }

  /**
   * Same shape as PresentmentMoney: it reads __typename, then parses the rewound object as a
   * MoneyV2.
   */
  object ShopMoney : Adapter<com.admin.fragment.MoneyBag.ShopMoney> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.admin.fragment.MoneyBag.ShopMoney {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.admin.fragment.MoneyBag.ShopMoney(
          __typename = __typename!!,
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.admin.fragment.MoneyBag.ShopMoney
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.admin.fragment.MoneyBag.ShopMoney.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.admin.fragment.MoneyBag.ShopMoney.Fragments {
        reader.rewind()
        val moneyV2 = MoneyV2Impl_ResponseAdapter.MoneyV2.fromJson(reader,
            customScalarAdapters)
        return com.admin.fragment.MoneyBag.ShopMoney.Fragments(
          moneyV2 = moneyV2
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.admin.fragment.MoneyBag.ShopMoney.Fragments
      ) {
        MoneyV2Impl_ResponseAdapter.MoneyV2.toJson(writer, customScalarAdapters,
            value.moneyV2)
      }
    }
  }
}
