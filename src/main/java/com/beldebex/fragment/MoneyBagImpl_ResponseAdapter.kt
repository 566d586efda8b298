/*
 * Converts MoneyBag between JSON and objects. The MoneyBag adapter walks the outer object by field
 * name and hands each nested object to PresentmentMoney or ShopMoney, wrapped with obj(true) so
 * that nested object is buffered. Those adapters rewind the buffered object and pass it through
 * their private Fragments adapter to MoneyImpl_ResponseAdapter.Money, which reads amount and
 * currencyCode from that same object. Writing takes the same path, with obj opening and closing
 * each nested object around the field pairs that Money writes.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MoneyBagImpl_ResponseAdapter  {

  object MoneyBag : Adapter<com.beldebex.fragment.MoneyBag> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.MoneyBag {
      var _presentmentMoney: com.beldebex.fragment.MoneyBag.PresentmentMoney? = null
      var _shopMoney: com.beldebex.fragment.MoneyBag.ShopMoney? = null

      // Fields may arrive in any order. A selectName result of 0 or 1 fills the matching variable,
      // and a repeated name overwrites the earlier value. Any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _presentmentMoney = PresentmentMoney.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _shopMoney = ShopMoney.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! operator throws a NullPointerException if either key was absent, so both fields are
      // required.
      return com.beldebex.fragment.MoneyBag(
        presentmentMoney = _presentmentMoney!!,
        shopMoney = _shopMoney!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.MoneyBag) {
      writer.name("presentmentMoney")
      PresentmentMoney.obj(true).toJson(writer, customScalarAdapters, value.presentmentMoney)
      writer.name("shopMoney")
      ShopMoney.obj(true).toJson(writer, customScalarAdapters, value.shopMoney)
    }

    /**
     * Order matters: selectName returns indexes into this list, which must match the 0 and 1
     * branches in fromJson.
     */
    val RESPONSE_NAMES = listOf<String>("presentmentMoney", "shopMoney")
  }

  object PresentmentMoney : Adapter<com.beldebex.fragment.MoneyBag.PresentmentMoney> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.MoneyBag.PresentmentMoney {
      // rewind() goes back to the start of the buffered nested object so Money can read its fields
      // from the beginning. This depends on the obj(true) buffering set up in MoneyBag.fromJson.
      reader.rewind()

      val _fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.beldebex.fragment.MoneyBag.PresentmentMoney(_fragments)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.MoneyBag.PresentmentMoney) {
      // There is no beginObject here, because Money's fields are written directly into the object
      // that obj opened in MoneyBag.toJson.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.beldebex.fragment.MoneyBag.PresentmentMoney.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.MoneyBag.PresentmentMoney.Fragments {
        reader.rewind()

        val _money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)

        return com.beldebex.fragment.MoneyBag.PresentmentMoney.Fragments(_money)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.MoneyBag.PresentmentMoney.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }

  }

  /**
   * Mirrors PresentmentMoney exactly, but for the shopMoney field.
   */
  object ShopMoney : Adapter<com.beldebex.fragment.MoneyBag.ShopMoney> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.MoneyBag.ShopMoney {
      reader.rewind()

      val _fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.beldebex.fragment.MoneyBag.ShopMoney(_fragments)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.MoneyBag.ShopMoney) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.beldebex.fragment.MoneyBag.ShopMoney.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.MoneyBag.ShopMoney.Fragments {
        reader.rewind()

        val _money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)

        return com.beldebex.fragment.MoneyBag.ShopMoney.Fragments(_money)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.beldebex.fragment.MoneyBag.ShopMoney.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }

  }
}
