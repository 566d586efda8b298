/*
 * Converts the JSON of the DiscountTerms fragment to and from its Kotlin model classes using
 * Apollo Kotlin adapters. Each nested object has its own adapter, and parents reach children
 * through obj(), list() and nullable() wrappers, so reading starts at DiscountTerms and descends
 * through Line, Allocations, Allocation, Amount and Value, while Discount hands off to
 * DiscountImpl_ResponseAdapter. Allocations, Amount and Discount read __typename first and then
 * rewind the reader to parse the same object again, which is why their callers wrap them with
 * obj(true) to buffer that object. Required fields are enforced with !! after reading, so an
 * absent required key throws instead of yielding a default.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.type.CurrencyCode
import com.garvatro.type.DiscountTargetType
import com.garvatro.type.adapter.CurrencyCode_ResponseAdapter
import com.garvatro.type.adapter.DiscountTargetType_ResponseAdapter

/**
 * Groups one adapter object per model type; the objects keep no state between calls beyond their
 * fixed RESPONSE_NAMES lists.
 */
object DiscountTermsImpl_ResponseAdapter {
  object DiscountTerms : Adapter<com.garvatro.fragment.DiscountTerms> {
    /**
     * Order matters: selectName returns a position in this list and that position picks the branch
     * in fromJson, so reordering names here means renumbering the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("lines")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DiscountTerms {
      // Starts as null so a missing lines key can be detected; the !! below then throws
      // NullPointerException instead of building an object with no list.
      var lines: List<com.garvatro.fragment.DiscountTerms.Line>? = null
      while (true) {
        // Any index other than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list element is read with an unbuffered object adapter; Line buffers only the
          // children whose adapters rewind.
          0 -> lines =
              Line.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DiscountTerms(
        lines = lines!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DiscountTerms,
    ) {
      writer.name("lines")
      Line.obj(false).nullable().list().toJson(writer, customScalarAdapters,
          value.lines)
    }
  }

  /**
   * Line holds two required children, and both are read through obj(true) because the Allocations
   * and Discount adapters rewind the reader after reading __typename, which needs a buffered
   * object.
   */
  object Line : Adapter<com.garvatro.fragment.DiscountTerms.Line> {
    val RESPONSE_NAMES: List<String> = listOf("allocations", "discount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DiscountTerms.Line {
      var allocations: com.garvatro.fragment.DiscountTerms.Allocations? = null
      var discount: com.garvatro.fragment.DiscountTerms.Discount? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> allocations = Allocations.obj(true).fromJson(reader,
              customScalarAdapters)
          1 -> discount = Discount.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either key was not read, !! throws here, so a Line is never built with a null child.
      return com.garvatro.fragment.DiscountTerms.Line(
        allocations = allocations!!,
        discount = discount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DiscountTerms.Line,
    ) {
      writer.name("allocations")
      Allocations.obj(true).toJson(writer, customScalarAdapters, value.allocations)
      writer.name("discount")
      Discount.obj(true).toJson(writer, customScalarAdapters, value.discount)
    }
  }

  /**
   * Allocations is polymorphic: it always keeps __typename and fills
   * asDiscountAllocatedAllocationSet only when that typename matches, leaving it null for any
   * other type.
   */
  object Allocations : Adapter<com.garvatro.fragment.DiscountTerms.Allocations> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DiscountTerms.Allocations {
      var __typename: String? = null

      var asDiscountAllocatedAllocationSet:
          com.garvatro.fragment.DiscountTerms.AsDiscountAllocatedAllocationSet? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException with this message when no typename was read, because
      // the type test below cannot run without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Re-read the object as the inline fragment when the typename matches
      if (possibleTypes("DiscountAllocatedAllocationSet").evaluate(
      customScalarAdapters.adapterContext.variables(), __typename,
      customScalarAdapters.adapterContext, null)) {
        // Rewinding goes back to the start of the buffered object so the fragment adapter sees
        // __typename and allocations from the beginning; the obj(true) wrapping used by Line is
        // what makes this possible.
        reader.rewind()
        // Example: a __typename of "DiscountAllocatedAllocationSet" makes the expression true and
        // this field gets the parsed set; any other typename leaves it null.
        asDiscountAllocatedAllocationSet =
            AsDiscountAllocatedAllocationSet.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.DiscountTerms.Allocations(
        __typename = __typename,
        asDiscountAllocatedAllocationSet = asDiscountAllocatedAllocationSet
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DiscountTerms.Allocations,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object with no nested beginObject,
      // mirroring how fromJson reads them back from that one object.
      if (value.asDiscountAllocatedAllocationSet != null) {
        AsDiscountAllocatedAllocationSet.toJson(writer, customScalarAdapters,
            value.asDiscountAllocatedAllocationSet)}
    }
  }

  /**
   * Reads the same object that Allocations already scanned, so it reads __typename again and
   * requires both keys.
   */
  object AsDiscountAllocatedAllocationSet :
      Adapter<com.garvatro.fragment.DiscountTerms.AsDiscountAllocatedAllocationSet> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "allocations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DiscountTerms.AsDiscountAllocatedAllocationSet {
      var __typename: String? = null
      var allocations: List<com.garvatro.fragment.DiscountTerms.Allocation>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each Allocation is read unbuffered, while Allocation itself buffers amount because the
          // Amount adapter rewinds.
          1 -> allocations =
              Allocation.obj(false).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DiscountTerms.AsDiscountAllocatedAllocationSet(
        __typename = __typename!!,
        allocations = allocations!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DiscountTerms.AsDiscountAllocatedAllocationSet,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("allocations")
      Allocation.obj(false).nullable().list().toJson(writer, customScalarAdapters,
          value.allocations)
    }
  }

  /**
   * amount is required but target is optional: target goes through nullable(), so a JSON null
   * becomes a null value instead of an error, and an absent key also leaves it null.
   */
  object Allocation : Adapter<com.garvatro.fragment.DiscountTerms.Allocation> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "target")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DiscountTerms.Allocation {
      var amount: com.garvatro.fragment.DiscountTerms.Amount? = null
      var target: com.garvatro.fragment.DiscountTerms.Target? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = Amount.obj(true).fromJson(reader, customScalarAdapters)
          1 -> target = Target.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only amount gets !!; target is passed as it stands, so a missing or null target is
      // accepted.
      return com.garvatro.fragment.DiscountTerms.Allocation(
        amount = amount!!,
        target = target
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DiscountTerms.Allocation,
    ) {
      writer.name("amount")
      Amount.obj(true).toJson(writer, customScalarAdapters, value.amount)
      writer.name("target")
      Target.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.target)
    }
  }

  /**
   * Maps three keys; index and targetedQuantity may be null, but targetType is required.
   */
  object Target : Adapter<com.garvatro.fragment.DiscountTerms.Target> {
    val RESPONSE_NAMES: List<String> = listOf("index", "targetedQuantity", "targetType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DiscountTerms.Target {
      var index: Int? = null
      var targetedQuantity: Int? = null
      var targetType: DiscountTargetType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter accepts a JSON null, so "index": null yields a null index without
          // error.
          0 -> index = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> targetedQuantity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> targetType = DiscountTargetType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Example: an object with index 2 and a targetType but no targetedQuantity gives index 2,
      // targetedQuantity null and the parsed targetType; without targetType the !! throws.
      return com.garvatro.fragment.DiscountTerms.Target(
        index = index,
        targetedQuantity = targetedQuantity,
        targetType = targetType!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DiscountTerms.Target,
    ) {
      // All three keys are always written, with a null index or targetedQuantity emitted as JSON
      // null.
      writer.name("index")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.index)
      writer.name("targetedQuantity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.targetedQuantity)
      writer.name("targetType")
      DiscountTargetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.targetType)
    }
  }

  /**
   * Works like Allocations: it keeps __typename and parses AsMoneyValueConstraint only when the
   * typename is "MoneyValueConstraint"; Allocation reads it with obj(true) so the rewind below has
   * a buffer to go back over.
   */
  object Amount : Adapter<com.garvatro.fragment.DiscountTerms.Amount> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DiscountTerms.Amount {
      var __typename: String? = null

      var asMoneyValueConstraint:
          com.garvatro.fragment.DiscountTerms.AsMoneyValueConstraint? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Re-read the object as the inline fragment when the typename matches
      if (possibleTypes("MoneyValueConstraint").evaluate(
      customScalarAdapters.adapterContext.variables(), __typename,
      customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asMoneyValueConstraint = AsMoneyValueConstraint.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.DiscountTerms.Amount(
        __typename = __typename,
        asMoneyValueConstraint = asMoneyValueConstraint
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DiscountTerms.Amount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As with Allocations, a null fragment means only __typename is written for this object.
      if (value.asMoneyValueConstraint != null) {
        AsMoneyValueConstraint.toJson(writer, customScalarAdapters,
            value.asMoneyValueConstraint)}
    }
  }

  object AsMoneyValueConstraint :
      Adapter<com.garvatro.fragment.DiscountTerms.AsMoneyValueConstraint> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DiscountTerms.AsMoneyValueConstraint {
      var __typename: String? = null
      var value: com.garvatro.fragment.DiscountTerms.Value? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Value is read unbuffered because its adapter never rewinds.
          1 -> value = Value.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DiscountTerms.AsMoneyValueConstraint(
        __typename = __typename!!,
        value = value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DiscountTerms.AsMoneyValueConstraint,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      Value.obj(false).toJson(writer, customScalarAdapters, value.value)
    }
  }

  object Value : Adapter<com.garvatro.fragment.DiscountTerms.Value> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DiscountTerms.Value {
      // amount is kept as the raw JSON string; this adapter does no numeric parsing, so its text
      // is passed through unchanged.
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          // CurrencyCode_ResponseAdapter converts the JSON value into the CurrencyCode type; a
          // missing key leaves null, and the !! below throws.
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DiscountTerms.Value(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DiscountTerms.Value,
    ) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * Discount keeps only __typename itself and delegates its other fields to a named fragment held
   * in fragments, which DiscountImpl_ResponseAdapter.Discount parses from the same JSON object.
   */
  object Discount : Adapter<com.garvatro.fragment.DiscountTerms.Discount> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DiscountTerms.Discount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The typename pass has consumed the object, so the reader is rewound before the fragment
      // reads it; Line wraps Discount in obj(true) so this rewind has a buffer.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DiscountTerms.Discount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DiscountTerms.Discount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same JSON object as __typename, with no nested key
      // for fragments.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private because only Discount uses it; it holds no fields of its own and only wraps the
     * delegated adapter.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DiscountTerms.Discount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DiscountTerms.Discount.Fragments {
        // Rewinds on its own so it starts at the object's beginning regardless of where the caller
        // left the reader.
        reader.rewind()
        val discount = DiscountImpl_ResponseAdapter.Discount.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.DiscountTerms.Discount.Fragments(
          discount = discount
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.DiscountTerms.Discount.Fragments,
      ) {
        // Whatever DiscountImpl_ResponseAdapter.Discount writes for the fragment model goes
        // straight into the current object.
        DiscountImpl_ResponseAdapter.Discount.toJson(writer, customScalarAdapters, value.discount)
      }
    }
  }
}
