/*
 * Converts the polymorphic discount fragment between JSON and its Kotlin model for the Apollo
 * runtime. Discount.fromJson reads __typename first. For each of the type names CodeDiscount,
 * AutomaticDiscount and CustomDiscount that the name matches, it rewinds the reader and parses the
 * same object again with the matching As* adapter. Each As* adapter reads its own fields and
 * parses its nested value object through Value, Value1 or Value2, which rewind and hand that whole
 * object to ValueImpl_ResponseAdapter.Value1. Writing mirrors this, and because parsing re-reads
 * objects, the reader must support rewind.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.type.DiscountPresentationLevel
import com.garvatro.type.adapter.DiscountPresentationLevel_ResponseAdapter

/**
 * Singleton adapters, one per model type; they hold no state besides fixed name lists, so the same
 * instances serve every parse and write.
 */
object DiscountImpl_ResponseAdapter {
  object Discount : Adapter<com.garvatro.fragment.Discount> {
    /**
     * Only __typename is selected here; the concrete fields are left to the As* adapters after a
     * rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Expects the reader inside the discount object. For example,
     * {"__typename":"CodeDiscount",...} fills only asCodeDiscount and leaves the other two null. A
     * type name matching none of the three leaves all three null, and only __typename is kept.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Discount {
      var asCodeDiscount: com.garvatro.fragment.Discount.AsCodeDiscount? = null
      var asAutomaticDiscount: com.garvatro.fragment.Discount.AsAutomaticDiscount? = null
      var asCustomDiscount: com.garvatro.fragment.Discount.AsCustomDiscount? = null
      var typename: String? = null

      while (true) {
        // Each listed name yields its index; any other result ends the loop, so only __typename is
        // captured.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails with IllegalStateException, since the branch choice below
      // depends on it.
      check(typename != null) {
        "__typename was not found"
      }

      // Each condition names a single type, so for one type name at most one of the three branches
      // runs.
      if (possibleTypes("CodeDiscount").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        // The loop has already consumed fields, so the reader returns to the object's start before
        // the concrete adapter reads it from the beginning.
        reader.rewind()
        asCodeDiscount = AsCodeDiscount.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("AutomaticDiscount").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asAutomaticDiscount = AsAutomaticDiscount.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("CustomDiscount").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asCustomDiscount = AsCustomDiscount.fromJson(reader, customScalarAdapters)
      }

      // Unmatched parts stay null; the model keeps the raw type name next to whichever part was
      // parsed.
      return com.garvatro.fragment.Discount(
        __typename = typename, asCodeDiscount = asCodeDiscount, asAutomaticDiscount =
            asAutomaticDiscount, asCustomDiscount = asCustomDiscount
      )
    }

    /**
     * Writes into an object the caller has opened. Each present part then appends its own fields,
     * including its own __typename entry, after the one written here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Discount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.asCodeDiscount?.let { AsCodeDiscount.toJson(writer, customScalarAdapters, it) }
      value.asAutomaticDiscount?.let { AsAutomaticDiscount.toJson(writer, customScalarAdapters, it)
          }
      value.asCustomDiscount?.let { AsCustomDiscount.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Value, Value1 and Value2 hold the same logic for the nested value objects of the code,
   * automatic and custom parts respectively; only the model types differ.
   */
  object Value : Adapter<com.garvatro.fragment.Discount.Value> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Discount.Value {
      var __typename: String? = null

      while (true) {
        // Captures __typename only; every other field is read through the fragment adapter after
        // rewinding.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so the whole nested object, __typename included, is available to the fragment
      // parse.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      // A missing __typename throws NullPointerException here, after the fragment has already been
      // parsed.
      return com.garvatro.fragment.Discount.Value(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Discount.Value,
    ) {
      // __typename goes first, and the fragment's output follows within the same object opened by
      // the enclosing obj wrapper.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Parses the same nested object a second time, as the shared fragment's model.
     */
    private object Fragments : Adapter<com.garvatro.fragment.Discount.Value.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Discount.Value.Fragments {
        // Rewinds again so the fragment adapter starts at the object's beginning, whatever
        // position the caller left the reader in.
        reader.rewind()
        val value_ = ValueImpl_ResponseAdapter.Value1.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Discount.Value.Fragments(
          value = value_
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.Discount.Value.Fragments,
      ) {
        // No field name is written here, so whatever the fragment adapter emits lands in the same
        // object as __typename.
        ValueImpl_ResponseAdapter.Value1.toJson(writer, customScalarAdapters, value.value)
      }
    }
  }

  /**
   * Same steps as Value, used for the automatic discount part's nested value.
   */
  object Value1 : Adapter<com.garvatro.fragment.Discount.Value1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Discount.Value1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required for the same reason as in Value: the loop above has moved past the fields the
      // fragment needs.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Discount.Value1(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Discount.Value1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Identical to Value's fragment holder, differing only in model type.
     */
    private object Fragments : Adapter<com.garvatro.fragment.Discount.Value1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Discount.Value1.Fragments {
        reader.rewind()
        val value_ = ValueImpl_ResponseAdapter.Value1.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Discount.Value1.Fragments(
          value = value_
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.Discount.Value1.Fragments,
      ) {
        ValueImpl_ResponseAdapter.Value1.toJson(writer, customScalarAdapters, value.value)
      }
    }
  }

  /**
   * Same steps as Value, used for the custom discount part's nested value.
   */
  object Value2 : Adapter<com.garvatro.fragment.Discount.Value2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Discount.Value2 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind the fragment parse would start after the fields already consumed by
      // the loop.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Discount.Value2(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Discount.Value2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Identical to Value's fragment holder, differing only in model type.
     */
    private object Fragments : Adapter<com.garvatro.fragment.Discount.Value2.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Discount.Value2.Fragments {
        reader.rewind()
        val value_ = ValueImpl_ResponseAdapter.Value1.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Discount.Value2.Fragments(
          value = value_
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.Discount.Value2.Fragments,
      ) {
        ValueImpl_ResponseAdapter.Value1.toJson(writer, customScalarAdapters, value.value)
      }
    }
  }

  /**
   * Reads the automatic discount part. Fields may arrive in any order; each is kept in a local and
   * the model is built only after the loop ends.
   */
  object AsAutomaticDiscount : Adapter<com.garvatro.fragment.Discount.AsAutomaticDiscount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", "presentationLevel", "title", "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Discount.AsAutomaticDiscount {
      var __typename: String? = null
      var presentationLevel: DiscountPresentationLevel? = null
      var title: String? = null
      // Typed as Value1, so the nested object is parsed by the Value1 adapter in this file.
      var value: com.garvatro.fragment.Discount.Value1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> presentationLevel =
              DiscountPresentationLevel_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) makes Value1 consume the nested object's braces and buffers that object, so
          // Value1's rewind calls can re-read it.
          3 -> value =
              Value1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field is required: a missing one throws NullPointerException at its !! and no
      // partial model is returned.
      return com.garvatro.fragment.Discount.AsAutomaticDiscount(
        __typename = __typename!!,
        presentationLevel = presentationLevel!!,
        title = title!!,
        value = value!!
      )
    }

    /**
     * Fields are written in the fixed order of RESPONSE_NAMES; the surrounding object braces come
     * from the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Discount.AsAutomaticDiscount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("presentationLevel")
      DiscountPresentationLevel_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.presentationLevel)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("value")
      // The same obj(true) wrapper used for reading writes the nested value's own braces.
      Value1.obj(true).toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Like AsAutomaticDiscount, with an additional code field and the nested value parsed through
   * Value.
   */
  object AsCodeDiscount : Adapter<com.garvatro.fragment.Discount.AsCodeDiscount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", "presentationLevel", "code", "title", "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Discount.AsCodeDiscount {
      var __typename: String? = null
      var presentationLevel: DiscountPresentationLevel? = null
      var code: String? = null
      var title: String? = null
      // Typed as Value, the adapter reserved for the code discount part.
      var value: com.garvatro.fragment.Discount.Value? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> presentationLevel =
              DiscountPresentationLevel_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Index 4 because code sits at position 2 in RESPONSE_NAMES, shifting title and value by
          // one.
          4 -> value =
              Value.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All five fields must have appeared; code is as mandatory as the others.
      return com.garvatro.fragment.Discount.AsCodeDiscount(
        __typename = __typename!!,
        presentationLevel = presentationLevel!!,
        code = code!!,
        title = title!!,
        value = value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Discount.AsCodeDiscount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("presentationLevel")
      DiscountPresentationLevel_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.presentationLevel)

      // code is written between presentationLevel and title, matching the order in RESPONSE_NAMES.
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("value")
      Value.obj(true).toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Like AsAutomaticDiscount in fields and order, but the nested value goes through Value2.
   */
  object AsCustomDiscount : Adapter<com.garvatro.fragment.Discount.AsCustomDiscount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", "presentationLevel", "title", "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Discount.AsCustomDiscount {
      var __typename: String? = null
      var presentationLevel: DiscountPresentationLevel? = null
      var title: String? = null
      // Typed as Value2, the adapter reserved for the custom discount part.
      var value: com.garvatro.fragment.Discount.Value2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> presentationLevel =
              DiscountPresentationLevel_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as in the other parts: Value2 rewinds within this nested
          // object.
          3 -> value =
              Value2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any missing field throws NullPointerException at its !!, as in the other parts.
      return com.garvatro.fragment.Discount.AsCustomDiscount(
        __typename = __typename!!,
        presentationLevel = presentationLevel!!,
        title = title!!,
        value = value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.Discount.AsCustomDiscount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("presentationLevel")
      DiscountPresentationLevel_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.presentationLevel)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("value")
      // Writes the nested value with its own braces, the counterpart of the buffered read above.
      Value2.obj(true).toJson(writer, customScalarAdapters, value.value)
    }
  }
}
