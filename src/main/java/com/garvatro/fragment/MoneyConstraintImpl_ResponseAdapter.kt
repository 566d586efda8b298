/*
 * Converts MoneyConstraint fragment data between JSON and its Kotlin types, with one stateless
 * adapter per nested type. Reading starts in the MoneyConstraint adapter, which takes only
 * __typename. If that type matches MoneyValueConstraint, it rewinds the reader and hands the same
 * object to the AsMoneyValueConstraint adapter, which reads __typename and value and passes value
 * to the Value adapter. Writing follows the same chain, each adapter adding its fields to the
 * object its caller opened.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.type.CurrencyCode
import com.garvatro.type.adapter.CurrencyCode_ResponseAdapter

public object MoneyConstraintImpl_ResponseAdapter {
  public object MoneyConstraint : Adapter<com.garvatro.fragment.MoneyConstraint> {
    /**
     * Only __typename is looked up here; value is left for the variant adapter after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.MoneyConstraint {
      var __typename: String? = null
      var asMoneyValueConstraint: com.garvatro.fragment.MoneyConstraint.AsMoneyValueConstraint?
          = null
      // Reads fields until selectName returns an index outside the list, which ends the loop
      // through the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the object cannot be routed to a variant, so reading fails here.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // True when __typename is a possible type of MoneyValueConstraint; for example
      // "MoneyValueConstraint" fills the variant, while any other typename leaves it null.
      if (possibleTypes("MoneyValueConstraint").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // __typename has already been consumed, so the reader returns to the start of the object
        // before the variant adapter reads its own fields.
        reader.rewind()
        asMoneyValueConstraint = AsMoneyValueConstraint.fromJson(reader, customScalarAdapters)
      }

      return com.garvatro.fragment.MoneyConstraint(
        __typename = __typename,
        asMoneyValueConstraint = asMoneyValueConstraint
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.MoneyConstraint,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // When the variant is present, its adapter adds __typename and value to this same object;
      // when it is null, nothing more is written.
      value.asMoneyValueConstraint?.let { AsMoneyValueConstraint.toJson(writer,
          customScalarAdapters, it) }
    }
  }

  public object AsMoneyValueConstraint :
      Adapter<com.garvatro.fragment.MoneyConstraint.AsMoneyValueConstraint> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.MoneyConstraint.AsMoneyValueConstraint {
      var __typename: String? = null
      var value: com.garvatro.fragment.MoneyConstraint.Value? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the Value adapter so the nested JSON object is opened and closed around
          // its fields.
          1 -> value = Value.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename or value makes the !! throw a NullPointerException.
      return com.garvatro.fragment.MoneyConstraint.AsMoneyValueConstraint(
        __typename = __typename!!,
        value = value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.MoneyConstraint.AsMoneyValueConstraint,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("value")
      Value.obj().toJson(writer, customScalarAdapters, value.value)
    }
  }

  public object Value : Adapter<com.garvatro.fragment.MoneyConstraint.Value> {
    public val RESPONSE_NAMES: List<String> = listOf("amount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.MoneyConstraint.Value {
      var amount: String? = null
      var currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = StringAdapter.fromJson(reader, customScalarAdapters)
          // The currency code is converted by CurrencyCode_ResponseAdapter into CurrencyCode
          // rather than kept as a string.
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; if either is absent, the !! throws.
      return com.garvatro.fragment.MoneyConstraint.Value(
        amount = amount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.MoneyConstraint.Value,
    ) {
      writer.name("amount")
      StringAdapter.toJson(writer, customScalarAdapters, value.amount)

      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }
}
