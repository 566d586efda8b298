/*
 * Converts the JSON for a discount-terms fragment to and from its Kotlin model, with one adapter
 * object per nested selection. DiscountTermsV2 reads __typename first, then rewinds the reader and
 * parses the same object again with whichever type-specific adapter matches that name.
 * AsFilledDiscountTerms reads a list of Line objects, and each Line holds a Discount. A Discount
 * is parsed once for its __typename and again through DiscountImpl_ResponseAdapter. Every toJson
 * writes only field names and values, so the surrounding object braces come from the caller, for
 * example the obj() wrappers used here.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object DiscountTermsV2Impl_ResponseAdapter {
  object DiscountTermsV2 : Adapter<com.garvatro.fragment.DiscountTermsV2> {
    /**
     * Only __typename is read in the first pass; the object's other fields are left for the
     * type-specific adapters after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.DiscountTermsV2 {
      var __typename: String? = null

      // selectName returns the index of the next key found in RESPONSE_NAMES; any other result
      // ends the loop, so a field not listed here is never assigned.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Fails with IllegalStateException when the object had no __typename, because the type
      // checks below depend on it.
      check(__typename != null) {
        "__typename was not found"
      }

      var asPendingTerms: com.garvatro.fragment.DiscountTermsV2.AsPendingTerms? = null
      // True only when __typename is PendingTerms; for example, a typename of FilledDiscountTerms
      // skips this block, leaves asPendingTerms null and matches the next check instead.
      if (possibleTypes("PendingTerms").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first loop already consumed part of the object, so the reader goes back to its first
        // key; this needs a reader that can rewind, such as one from a buffered obj() wrapper.
        reader.rewind()
        asPendingTerms = AsPendingTerms.fromJson(reader, customScalarAdapters)
      }

      var asFilledDiscountTerms: com.garvatro.fragment.DiscountTermsV2.AsFilledDiscountTerms? = null
      if (possibleTypes("FilledDiscountTerms").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asFilledDiscountTerms = AsFilledDiscountTerms.fromJson(reader, customScalarAdapters)
      }

      // If __typename matches neither type, both views stay null and the model still carries the
      // raw typename.
      return com.garvatro.fragment.DiscountTermsV2(
        __typename = __typename,
        asPendingTerms = asPendingTerms,
        asFilledDiscountTerms = asFilledDiscountTerms
      )
    }

    /**
     * Writes __typename, then lets each non-null view add its own fields into the same open
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.DiscountTermsV2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asPendingTerms != null) {
        AsPendingTerms.toJson(writer, customScalarAdapters, value.asPendingTerms)
      }
      if (value.asFilledDiscountTerms != null) {
        AsFilledDiscountTerms.toJson(writer, customScalarAdapters, value.asFilledDiscountTerms)
      }
    }
  }

  object AsPendingTerms : Adapter<com.garvatro.fragment.DiscountTermsV2.AsPendingTerms> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "pollDelay"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.DiscountTermsV2.AsPendingTerms {
      var __typename: String? = null
      var pollDelay: Int? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> pollDelay = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing __typename or pollDelay makes !! throw NullPointerException instead of building
      // a partial model.
      return com.garvatro.fragment.DiscountTermsV2.AsPendingTerms(
        __typename = __typename!!,
        pollDelay = pollDelay!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.DiscountTermsV2.AsPendingTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("pollDelay")
      IntAdapter.toJson(writer, customScalarAdapters, value.pollDelay)
    }
  }

  object AsFilledDiscountTerms : Adapter<com.garvatro.fragment.DiscountTermsV2.AsFilledDiscountTerms> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "acceptUnexpectedDiscounts",
      "lines"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.DiscountTermsV2.AsFilledDiscountTerms {
      var __typename: String? = null
      var acceptUnexpectedDiscounts: Boolean? = null
      var lines: List<com.garvatro.fragment.DiscountTermsV2.Line>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> acceptUnexpectedDiscounts = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is a plain object parsed by Line; obj() without buffering is enough
          // here because Line itself never rewinds.
          2 -> lines = Line.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // !! throws NullPointerException if any of the three keys was absent; an empty lines array
      // is accepted as an empty list.
      return com.garvatro.fragment.DiscountTermsV2.AsFilledDiscountTerms(
        __typename = __typename!!,
        acceptUnexpectedDiscounts = acceptUnexpectedDiscounts!!,
        lines = lines!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.DiscountTermsV2.AsFilledDiscountTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("acceptUnexpectedDiscounts")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.acceptUnexpectedDiscounts)
      writer.name("lines")
      Line.obj().list().toJson(writer, customScalarAdapters, value.lines)
    }
  }

  object Line : Adapter<com.garvatro.fragment.DiscountTermsV2.Line> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "discount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.DiscountTermsV2.Line {
      var discount: com.garvatro.fragment.DiscountTermsV2.Discount? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the discount object so that Discount.fromJson and its Fragments
          // adapter can rewind it and read it more than once.
          0 -> discount = Discount.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.garvatro.fragment.DiscountTermsV2.Line(
        discount = discount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.DiscountTermsV2.Line) {
      writer.name("discount")
      Discount.obj(true).toJson(writer, customScalarAdapters, value.discount)
    }
  }

  object Discount : Adapter<com.garvatro.fragment.DiscountTermsV2.Discount> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.DiscountTermsV2.Discount {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // After __typename is read, rewinding lets Fragments parse the whole object again from its
      // first key.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.garvatro.fragment.DiscountTermsV2.Discount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.DiscountTermsV2.Discount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object as __typename, not into a nested one.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.DiscountTermsV2.Discount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.DiscountTermsV2.Discount.Fragments {
        // Rewinds again so that DiscountImpl_ResponseAdapter.Discount starts from the first key of
        // the buffered object, whatever the caller has already consumed.
        reader.rewind()
        val discount = DiscountImpl_ResponseAdapter.Discount.fromJson(reader, customScalarAdapters)

        return com.garvatro.fragment.DiscountTermsV2.Discount.Fragments(
          discount = discount
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.DiscountTermsV2.Discount.Fragments) {
        DiscountImpl_ResponseAdapter.Discount.toJson(writer, customScalarAdapters, value.discount)
      }
    }
  }
}
