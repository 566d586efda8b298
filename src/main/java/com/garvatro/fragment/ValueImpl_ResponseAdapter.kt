/*
 * Converts between JSON responses and the Value1 fragment model classes, in both directions,
 * through the Apollo JsonReader and JsonWriter. Value1 reads __typename first and then, for each
 * inline fragment whose type condition matches, rewinds and reads the same object again with
 * AsFixedAmountValue or AsPercentageValue. AsFixedAmountValue reads its nested fixedAmount object.
 * FixedAmount handles that object in the same typename-then-rewind way before handing it to
 * AsMoneyValueConstraint, whose value field is read by Value. Writing walks the same chain,
 * putting each present fragment's fields into the enclosing object rather than into a nested one.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.type.CurrencyCode
import com.garvatro.type.adapter.CurrencyCode_ResponseAdapter

object ValueImpl_ResponseAdapter {
  /**
   * Reads and writes the money pair of amount, kept as a string, and currencyCode, parsed through
   * the enum adapter. It handles only the fields; the obj() wrapper used by its caller opens and
   * closes the surrounding JSON object.
   */
  object Value : Adapter<com.garvatro.fragment.Value1.Value> {
    /**
     * A name's position in this list is the index selectName returns, so the when branches 0 and 1
     * must stay in the same order as these names.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "amount",
      "currencyCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Value1.Value {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      // Fields may arrive in any order; each match fills its variable, and any other result from
      // selectName ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either never appeared, !! throws a NullPointerException
      // instead of building a partial object.
      return com.garvatro.fragment.Value1.Value(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Value1.Value,
    ) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * Reads the fixedAmount object, whose only direct field is __typename; the money fields come
   * only through the MoneyValueConstraint inline fragment.
   */
  object FixedAmount : Adapter<com.garvatro.fragment.Value1.FixedAmount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Value1.FixedAmount {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing typename fails with an IllegalStateException rather than through !!, because no
      // fragment can be chosen without it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Read the inline fragment again only when the typename matches it
      val asMoneyValueConstraint = if (
        possibleTypes("MoneyValueConstraint").evaluate(
          customScalarAdapters.adapterContext.variables(),
          __typename,
          customScalarAdapters.adapterContext,
          null
        )
      ) {
        // Rewinding returns the reader to this object's first field, so AsMoneyValueConstraint
        // reads __typename and value from the start. It relies on the buffered reader that
        // AsFixedAmountValue requests with obj(true).
        reader.rewind()
        AsMoneyValueConstraint.fromJson(reader, customScalarAdapters)
      } else {
        // For any other typename the fragment stays null and only __typename is kept.
        null
      }
      return com.garvatro.fragment.Value1.FixedAmount(
        __typename = __typename,
        asMoneyValueConstraint = asMoneyValueConstraint
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Value1.FixedAmount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are written straight into the current object, giving the same flat shape
      // as the response that was read.
      if (value.asMoneyValueConstraint != null) {
        AsMoneyValueConstraint.toJson(writer, customScalarAdapters, value.asMoneyValueConstraint)
      }
    }
  }

  object AsMoneyValueConstraint : Adapter<com.garvatro.fragment.Value1.AsMoneyValueConstraint> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Value1.AsMoneyValueConstraint {
      var __typename: String? = null
      var value: com.garvatro.fragment.Value1.Value? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Value.obj() wraps the field adapter so the nested JSON object is opened before and
          // closed after Value reads its fields.
          1 -> value = Value.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.Value1.AsMoneyValueConstraint(
        __typename = __typename!!,
        value = value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Value1.AsMoneyValueConstraint,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      Value.obj().toJson(writer, customScalarAdapters, value.value)
    }
  }

  object AsFixedAmountValue : Adapter<com.garvatro.fragment.Value1.AsFixedAmountValue> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "fixedAmount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Value1.AsFixedAmountValue {
      var __typename: String? = null
      var fixedAmount: com.garvatro.fragment.Value1.FixedAmount? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so FixedAmount can rewind it after reading
          // __typename.
          1 -> fixedAmount = FixedAmount.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.Value1.AsFixedAmountValue(
        __typename = __typename!!,
        fixedAmount = fixedAmount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Value1.AsFixedAmountValue,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("fixedAmount")
      // Uses the same buffered wrapper as reading, so both directions treat fixedAmount as a
      // nested object.
      FixedAmount.obj(
          true).toJson(writer, customScalarAdapters, value.fixedAmount)
    }
  }

  object AsPercentageValue : Adapter<com.garvatro.fragment.Value1.AsPercentageValue> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "percentage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Value1.AsPercentageValue {
      var __typename: String? = null
      var percentage: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // percentage is read as a JSON number into a Double; if it is missing, the !! below
          // throws.
          1 -> percentage = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.Value1.AsPercentageValue(
        __typename = __typename!!,
        percentage = percentage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Value1.AsPercentageValue,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("percentage")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.percentage)
    }
  }

  /**
   * Entry adapter for the fragment. Its result holds the typename plus two fragment fields, each
   * null when its type condition does not match.
   */
  object Value1 : Adapter<com.garvatro.fragment.Value1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Value1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Each inline fragment is read again only when the typename matches it
      val asFixedAmountValue = if (
        possibleTypes("FixedAmountValue").evaluate(
          customScalarAdapters.adapterContext.variables(),
          __typename,
          customScalarAdapters.adapterContext,
          null
        )
      ) {
        // Resets the reader to this object's first field; without it the fragment adapter would
        // start after the fields the typename loop already went through.
        reader.rewind()
        AsFixedAmountValue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Checked independently of the first fragment. For example, __typename PercentageValue gives
      // asFixedAmountValue null and fills asPercentageValue from a fresh pass, while a typename
      // matching neither leaves both null.
      val asPercentageValue = if (
        possibleTypes("PercentageValue").evaluate(
          customScalarAdapters.adapterContext.variables(),
          __typename,
          customScalarAdapters.adapterContext,
          null
        )
      ) {
        // A second rewind is needed because a matching first fragment has already moved the reader
        // through the object.
        reader.rewind()
        AsPercentageValue.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return com.garvatro.fragment.Value1(
        __typename = __typename,
        asFixedAmountValue = asFixedAmountValue,
        asPercentageValue = asPercentageValue
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Value1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Each non-null fragment writes its own fields into this same object, after the typename
      // written above.
      if (value.asFixedAmountValue != null) {
        AsFixedAmountValue.toJson(writer, customScalarAdapters, value.asFixedAmountValue)
      }
      if (value.asPercentageValue != null) {
        AsPercentageValue.toJson(writer, customScalarAdapters, value.asPercentageValue)
      }
    }
  }
}
