/*
 * Converts tax-rule JSON objects to the TaxRules fragment model and back. Reading starts in
 * TaxRules, which takes only __typename. It then rewinds the reader and re-parses the same object
 * through AsAmountOverrideTaxRule and/or AsRateOverrideTaxRule when __typename matches those
 * types. Each variant rewinds again so a nested Fragments adapter can read the CommonTaxRuleFields
 * fragment from that same object, and ThresholdAmount uses the same pattern for the Money fragment
 * inside thresholdAmount. Writing mirrors this: each adapter writes its fields into the object the
 * caller has open, then lets its fragment adapter add to that same object.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.beldebex.type.TaxRuleCalculationMode
import com.beldebex.type.TaxRuleLineExemptionStatus
import com.beldebex.type.TaxRuleThresholdType
import com.beldebex.type.adapter.TaxRuleCalculationMode_ResponseAdapter
import com.beldebex.type.adapter.TaxRuleLineExemptionStatus_ResponseAdapter
import com.beldebex.type.adapter.TaxRuleThresholdType_ResponseAdapter

object TaxRulesImpl_ResponseAdapter {
  /**
   * Top-level adapter; the reader must be inside an object that can be rewound, since both variant
   * branches re-read it from the start.
   */
  object TaxRules : Adapter<com.beldebex.fragment.TaxRules> {
    /**
     * Only __typename is read here; every other field is left for the variant adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.TaxRules {
      var __typename:
          String? = null
      // selectName returns the index of a name in RESPONSE_NAMES, and any other result ends the
      // loop, so listed fields may arrive in any order.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename decides which variants are built, so a response without it fails here with
      // IllegalStateException rather than yielding an empty rule.
      val __typename_ = __typename ?: throw IllegalStateException("__typename was not found")
      // The possibleTypes check is true only when __typename_ names that type; for
      // "AmountOverrideTaxRule" this branch runs and the rate branch below yields null.
      val asAmountOverrideTaxRule: com.beldebex.fragment.TaxRules.AsAmountOverrideTaxRule?
      if (possibleTypes("AmountOverrideTaxRule").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename_,
          customScalarAdapters.adapterContext, null)) {
        // The loop above has already consumed fields, so without this rewind the variant adapter
        // would start mid-object and miss thresholdType and the rest.
        reader.rewind()
        asAmountOverrideTaxRule = AsAmountOverrideTaxRule.fromJson(reader, customScalarAdapters)
      } else {
        asAmountOverrideTaxRule = null
      }
      // This is checked independently of the amount branch, so when __typename matches neither
      // type, both variants are null and the result carries only __typename.
      val asRateOverrideTaxRule: com.beldebex.fragment.TaxRules.AsRateOverrideTaxRule?
      if (possibleTypes("RateOverrideTaxRule").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename_,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asRateOverrideTaxRule = AsRateOverrideTaxRule.fromJson(reader, customScalarAdapters)
      } else {
        asRateOverrideTaxRule = null
      }
      return com.beldebex.fragment.TaxRules(
        __typename = __typename_,
        asAmountOverrideTaxRule = asAmountOverrideTaxRule,
        asRateOverrideTaxRule = asRateOverrideTaxRule
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.TaxRules
    ) {
      // The caller is expected to have begun the object; this writes fields into it without
      // opening or closing one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null variant adds nothing, so the written object holds only the fields of the variant
      // that was read.
      if (value.asAmountOverrideTaxRule != null) {
        AsAmountOverrideTaxRule.toJson(writer, customScalarAdapters, value.asAmountOverrideTaxRule)
      }
      if (value.asRateOverrideTaxRule != null) {
        AsRateOverrideTaxRule.toJson(writer, customScalarAdapters, value.asRateOverrideTaxRule)
      }
    }
  }

  object AsAmountOverrideTaxRule :
      Adapter<com.beldebex.fragment.TaxRules.AsAmountOverrideTaxRule> {
    /**
     * Indices 0 to 4 match the when branches below; reordering the list without the branches would
     * store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "thresholdType", "thresholdAmount",
        "calculationMode", "lineExemptionStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.TaxRules.AsAmountOverrideTaxRule {
      var __typename:
          String? = null
      var thresholdType: TaxRuleThresholdType? = null
      var thresholdAmount: com.beldebex.fragment.TaxRules.ThresholdAmount? = null
      var calculationMode: TaxRuleCalculationMode? = null
      var lineExemptionStatus: TaxRuleLineExemptionStatus? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> thresholdType = TaxRuleThresholdType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // obj(true) reads the nested thresholdAmount value as a buffered object, which lets
          // ThresholdAmount rewind it for the Money fragment.
          2 -> thresholdAmount = ThresholdAmount.obj(
              true).fromJson(reader, customScalarAdapters)
          3 -> calculationMode = TaxRuleCalculationMode_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> lineExemptionStatus =
              TaxRuleLineExemptionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinds the whole tax-rule object so Fragments can read the common fields, including names
      // already consumed above.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      // Each !! throws NullPointerException if that field was absent, so all five fields are
      // required.
      return com.beldebex.fragment.TaxRules.AsAmountOverrideTaxRule(
        __typename = __typename!!,
        thresholdType = thresholdType!!,
        thresholdAmount = thresholdAmount!!,
        calculationMode = calculationMode!!,
        lineExemptionStatus = lineExemptionStatus!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.TaxRules.AsAmountOverrideTaxRule
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("thresholdType")
      TaxRuleThresholdType_ResponseAdapter.toJson(writer, customScalarAdapters, value.thresholdType)
      writer.name("thresholdAmount")
      // Uses the same obj(true) wrapping as fromJson, so thresholdAmount is written as a nested
      // object around the Money fields.
      ThresholdAmount.obj(true).toJson(writer, customScalarAdapters, value.thresholdAmount)
      writer.name("calculationMode")
      TaxRuleCalculationMode_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.calculationMode)
      writer.name("lineExemptionStatus")
      TaxRuleLineExemptionStatus_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.lineExemptionStatus)
      // Common fields are added to the same object after the specific ones, not nested under a
      // separate key.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Reads CommonTaxRuleFields over the same JSON object as its parent rather than over a nested
     * one.
     */
    private object Fragments :
        Adapter<com.beldebex.fragment.TaxRules.AsAmountOverrideTaxRule.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.beldebex.fragment.TaxRules.AsAmountOverrideTaxRule.Fragments {
        reader.rewind()
        val commonTaxRuleFields = CommonTaxRuleFieldsImpl_ResponseAdapter.CommonTaxRuleFields.fromJson(reader,
            customScalarAdapters)
        return com.beldebex.fragment.TaxRules.AsAmountOverrideTaxRule.Fragments(
          commonTaxRuleFields = commonTaxRuleFields
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.beldebex.fragment.TaxRules.AsAmountOverrideTaxRule.Fragments
      ) {
        CommonTaxRuleFieldsImpl_ResponseAdapter.CommonTaxRuleFields.toJson(writer,
            customScalarAdapters, value.commonTaxRuleFields)
      }
    }
  }

  /**
   * Reads only __typename itself; all its other data comes from the common fields fragment.
   */
  object AsRateOverrideTaxRule :
      Adapter<com.beldebex.fragment.TaxRules.AsRateOverrideTaxRule> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.TaxRules.AsRateOverrideTaxRule {
      var __typename:
          String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinds before Fragments so CommonTaxRuleFields sees the object from its first field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      // __typename!! throws NullPointerException when the key was missing.
      return com.beldebex.fragment.TaxRules.AsRateOverrideTaxRule(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.TaxRules.AsRateOverrideTaxRule
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Same as the amount variant's Fragments: parses CommonTaxRuleFields over the whole rule
     * object.
     */
    private object Fragments :
        Adapter<com.beldebex.fragment.TaxRules.AsRateOverrideTaxRule.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.beldebex.fragment.TaxRules.AsRateOverrideTaxRule.Fragments {
        reader.rewind()
        val commonTaxRuleFields = CommonTaxRuleFieldsImpl_ResponseAdapter.CommonTaxRuleFields.fromJson(reader,
            customScalarAdapters)
        return com.beldebex.fragment.TaxRules.AsRateOverrideTaxRule.Fragments(
          commonTaxRuleFields = commonTaxRuleFields
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.beldebex.fragment.TaxRules.AsRateOverrideTaxRule.Fragments
      ) {
        CommonTaxRuleFieldsImpl_ResponseAdapter.CommonTaxRuleFields.toJson(writer,
            customScalarAdapters, value.commonTaxRuleFields)
      }
    }
  }

  /**
   * Has no fields of its own; the thresholdAmount object is read entirely by the Money fragment
   * adapter, which is why its caller wraps it with obj(true).
   */
  object ThresholdAmount : Adapter<com.beldebex.fragment.TaxRules.ThresholdAmount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.TaxRules.ThresholdAmount {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.beldebex.fragment.TaxRules.ThresholdAmount(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.TaxRules.ThresholdAmount
    ) {
      // Writes only the Money fields; the enclosing object is opened by the obj wrapper at the
      // call site.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<com.beldebex.fragment.TaxRules.ThresholdAmount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.beldebex.fragment.TaxRules.ThresholdAmount.Fragments {
        reader.rewind()
        // Parses the buffered thresholdAmount object from its start.
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.beldebex.fragment.TaxRules.ThresholdAmount.Fragments(
          money = money
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.beldebex.fragment.TaxRules.ThresholdAmount.Fragments
      ) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }
}
