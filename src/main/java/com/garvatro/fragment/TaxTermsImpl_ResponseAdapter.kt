/*
 * Converts the JSON of the TaxTerms fragment to and from its Kotlin model, with one Adapter object
 * per nested selection. Reading starts in TaxTerms.fromJson. It reads __typename, rewinds the
 * reader, and hands the same JSON object to each inline-fragment adapter whose type condition
 * matches. The same rewind-and-reread step pulls in the shared MoneyConstraint and Money fragments
 * through adapters held in other objects. Nested objects are read through obj(true), which buffers
 * them so that each child's reader can go back to the start of that child's object. Writing runs
 * the other way: it emits __typename and then the fields of every non-null branch into the same
 * JSON object.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Groups every adapter for the fragment. None of these objects holds mutable state, so each one
 * can be reused across parses and threads. The only member data is the constant RESPONSE_NAMES
 * lists.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object TaxTermsImpl_ResponseAdapter {
  /**
   * Entry adapter for the fragment root. It reads __typename and then picks, from that string
   * alone, which of the PendingTerms and FilledTaxTerms shapes to decode.
   */
  object TaxTerms : Adapter<com.garvatro.fragment.TaxTerms> {
    /**
     * Lists only __typename. selectName skips every other key here, and those fields are read
     * again after the rewind in fromJson.
     */
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    /**
     * Expects the reader to be inside the root object already (past its opening brace) and to
     * support rewind. Without rewind, the branch adapters could not re-read the fields that the
     * loop below has already passed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms {
      var __typename: String? = null
      var asPendingTerms: com.garvatro.fragment.TaxTerms.AsPendingTerms? = null
      var asFilledTaxTerms: com.garvatro.fragment.TaxTerms.AsFilledTaxTerms? = null
      // Each selectName result is an index into RESPONSE_NAMES. Any other result, including the
      // end of the object, ends the loop. Field order in the JSON does not matter, and a repeated
      // __typename key simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The branch choice below depends entirely on __typename, so a response without it fails
      // here with an IllegalStateException rather than yielding a model with no branch set.
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }
      // The check is true when __typename is "PendingTerms". For example,
      // {"__typename":"PendingTerms","pollDelay":500} passes this check and fails the next one, so
      // only asPendingTerms is filled.
      if (possibleTypes("PendingTerms").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        // The loop has already moved past the object's fields. Rewinding returns to the first key
        // so that AsPendingTerms can find both __typename and pollDelay wherever they appear.
        reader.rewind()
        asPendingTerms = AsPendingTerms.fromJson(reader, customScalarAdapters)
      }
      // This is a separate if, not an else-if, and each check runs against the same __typename.
      // With "FilledTaxTerms" only asFilledTaxTerms is set. An unlisted typename leaves both
      // branches null, and the result still returns successfully.
      if (possibleTypes("FilledTaxTerms").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asFilledTaxTerms = AsFilledTaxTerms.fromJson(reader, customScalarAdapters)
      }
      // The root always carries the typename. Callers tell which shape arrived by checking which
      // of the two branch properties is non-null.
      return com.garvatro.fragment.TaxTerms(
        __typename = __typename_,
        asPendingTerms = asPendingTerms,
        asFilledTaxTerms = asFilledTaxTerms
      )
    }

    /**
     * Writes into an object that the caller has already opened; this method writes no braces of
     * its own. __typename comes first, and each non-null branch then adds its fields to the same
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null branch writes nothing. So a TaxTerms with neither branch set serializes to just its
      // __typename.
      if (value.asPendingTerms != null) {
        AsPendingTerms.toJson(writer, customScalarAdapters, value.asPendingTerms)
      }
      if (value.asFilledTaxTerms != null) {
        AsFilledTaxTerms.toJson(writer, customScalarAdapters, value.asFilledTaxTerms)
      }
    }
  }

  /**
   * Decodes the PendingTerms shape, whose only data field is the integer pollDelay.
   */
  object AsPendingTerms : Adapter<com.garvatro.fragment.TaxTerms.AsPendingTerms> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "pollDelay"
    )

    /**
     * Called on a rewound reader, so it sees every key of the root object. Keys it does not list,
     * such as totalAmount, are skipped by selectName.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsPendingTerms {
      var __typename: String? = null
      var pollDelay: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> pollDelay = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! operators make both fields mandatory. A PendingTerms object without pollDelay
      // throws a NullPointerException here instead of producing a default value.
      return com.garvatro.fragment.TaxTerms.AsPendingTerms(
        __typename = __typename!!,
        pollDelay = pollDelay!!
      )
    }

    /**
     * Writes __typename again, followed by pollDelay, into the object that the root adapter is
     * already writing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsPendingTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("pollDelay")
      IntAdapter.toJson(writer, customScalarAdapters, value.pollDelay)
    }
  }

  /**
   * Decodes the FilledTaxTerms shape. It has three optional money totals and a required strategy,
   * each of which is a nested object with its own adapter.
   */
  object AsFilledTaxTerms : Adapter<com.garvatro.fragment.TaxTerms.AsFilledTaxTerms> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "totalAmount",
      "totalAmountIncludedInTarget",
      "totalTaxAndDutyAmount",
      "strategy"
    )

    /**
     * The three totals stay null when their key is absent or the JSON value is null. A missing
     * strategy or __typename fails at the !! operators in the return below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsFilledTaxTerms {
      var __typename: String? = null
      var totalAmount: com.garvatro.fragment.TaxTerms.TotalAmount? = null
      var totalAmountIncludedInTarget: com.garvatro.fragment.TaxTerms.TotalAmountIncludedInTarget? = null
      var totalTaxAndDutyAmount: com.garvatro.fragment.TaxTerms.TotalTaxAndDutyAmount? = null
      var strategy: com.garvatro.fragment.TaxTerms.Strategy? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null before any object reading starts.
          // obj(true) buffers a real object so that TotalAmount can rewind within it for its
          // fragment.
          1 -> totalAmount = TotalAmount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> totalAmountIncludedInTarget = TotalAmountIncludedInTarget.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> totalTaxAndDutyAmount = TotalTaxAndDutyAmount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Strategy has no nullable() wrapper, unlike the three totals above. The !! in the
          // return then rejects a response that leaves strategy out entirely.
          4 -> strategy = Strategy.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.TaxTerms.AsFilledTaxTerms(
        __typename = __typename!!,
        totalAmount = totalAmount,
        totalAmountIncludedInTarget = totalAmountIncludedInTarget,
        totalTaxAndDutyAmount = totalTaxAndDutyAmount,
        strategy = strategy!!
      )
    }

    /**
     * Writes all five keys every time. The nullable wrappers emit JSON null for an absent total,
     * so the key is still present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsFilledTaxTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("totalAmount")
      TotalAmount.obj(true).nullable().toJson(writer, customScalarAdapters, value.totalAmount)
      writer.name("totalAmountIncludedInTarget")
      TotalAmountIncludedInTarget.obj(true).nullable().toJson(writer, customScalarAdapters, value.totalAmountIncludedInTarget)
      writer.name("totalTaxAndDutyAmount")
      TotalTaxAndDutyAmount.obj(true).nullable().toJson(writer, customScalarAdapters, value.totalTaxAndDutyAmount)
      writer.name("strategy")
      Strategy.obj(true).toJson(writer, customScalarAdapters, value.strategy)
    }
  }

  /**
   * Reads the totalAmount selection. This object carries only __typename itself and takes the rest
   * of its content from the MoneyConstraint fragment.
   */
  object TotalAmount : Adapter<com.garvatro.fragment.TaxTerms.TotalAmount> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.TotalAmount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has consumed the keys, and the MoneyConstraint fragment needs its own fields from
      // the same object. Rewinding lets Fragments read them without the object being parsed twice
      // from the network.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.TaxTerms.TotalAmount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.TotalAmount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private because only TotalAmount uses it. It rewinds again on entry, so it works whether or
     * not the caller has already rewound.
     */
    private object Fragments : Adapter<com.garvatro.fragment.TaxTerms.TotalAmount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.TotalAmount.Fragments {
        reader.rewind()
        // The fields themselves are decoded by the MoneyConstraint adapter in
        // MoneyConstraintImpl_ResponseAdapter. This object only wraps its result.
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.TaxTerms.TotalAmount.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      /**
       * The fragment's fields are written straight into the enclosing object, after the __typename
       * written by TotalAmount.toJson, rather than under a key of their own.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.TotalAmount.Fragments) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters, value.moneyConstraint)
      }
    }
  }

  /**
   * Same structure as TotalAmount, for the totalAmountIncludedInTarget selection, with its own
   * model type and its own private Fragments adapter.
   */
  object TotalAmountIncludedInTarget : Adapter<com.garvatro.fragment.TaxTerms.TotalAmountIncludedInTarget> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.TotalAmountIncludedInTarget {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds after the __typename pass so that the MoneyConstraint fragment can read the same
      // object from its first key.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.TaxTerms.TotalAmountIncludedInTarget(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.TotalAmountIncludedInTarget) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Its separate model type TotalAmountIncludedInTarget.Fragments is why this adapter cannot be
     * shared with TotalAmount's.
     */
    private object Fragments : Adapter<com.garvatro.fragment.TaxTerms.TotalAmountIncludedInTarget.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.TotalAmountIncludedInTarget.Fragments {
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.TaxTerms.TotalAmountIncludedInTarget.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.TotalAmountIncludedInTarget.Fragments) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters, value.moneyConstraint)
      }
    }
  }

  /**
   * Reads the totalTaxAndDutyAmount selection: __typename plus the MoneyConstraint fragment, using
   * the same rewind steps as the two adapters above.
   */
  object TotalTaxAndDutyAmount : Adapter<com.garvatro.fragment.TaxTerms.TotalTaxAndDutyAmount> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.TotalTaxAndDutyAmount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind step as in TotalAmount.fromJson: the typename loop has moved past the object's
      // keys, and Fragments must start from the first one.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.TaxTerms.TotalTaxAndDutyAmount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.TotalTaxAndDutyAmount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Delegates to the MoneyConstraint adapter, which reads the fields from the rewound start of
     * the object.
     */
    private object Fragments : Adapter<com.garvatro.fragment.TaxTerms.TotalTaxAndDutyAmount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.TotalTaxAndDutyAmount.Fragments {
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.TaxTerms.TotalTaxAndDutyAmount.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.TotalTaxAndDutyAmount.Fragments) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters, value.moneyConstraint)
      }
    }
  }

  /**
   * Reads the required strategy object. Only the AllocatedTaxProposalStrategy type has a decoded
   * branch. Any other typename is kept as a string while asAllocatedTaxProposalStrategy stays
   * null.
   */
  object Strategy : Adapter<com.garvatro.fragment.TaxTerms.Strategy> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Strategy {
      var __typename: String? = null
      var asAllocatedTaxProposalStrategy: com.garvatro.fragment.TaxTerms.AsAllocatedTaxProposalStrategy? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As at the root, a strategy object without __typename throws an IllegalStateException,
      // because the type check below cannot run.
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }
      // The check is true only when __typename is "AllocatedTaxProposalStrategy". In that case the
      // reader is rewound and the lines list is read by the branch adapter.
      if (possibleTypes("AllocatedTaxProposalStrategy").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asAllocatedTaxProposalStrategy = AsAllocatedTaxProposalStrategy.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.TaxTerms.Strategy(
        __typename = __typename_,
        asAllocatedTaxProposalStrategy = asAllocatedTaxProposalStrategy
      )
    }

    /**
     * A strategy whose branch is null is written as just its __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Strategy) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asAllocatedTaxProposalStrategy != null) {
        AsAllocatedTaxProposalStrategy.toJson(writer, customScalarAdapters, value.asAllocatedTaxProposalStrategy)
      }
    }
  }

  /**
   * Decodes the allocated strategy, whose data is a required list of tax lines.
   */
  object AsAllocatedTaxProposalStrategy : Adapter<com.garvatro.fragment.TaxTerms.AsAllocatedTaxProposalStrategy> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "lines"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsAllocatedTaxProposalStrategy {
      var __typename: String? = null
      var lines: List<com.garvatro.fragment.TaxTerms.Line>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each element is read with obj() without buffering, because Line never rewinds. An
          // empty JSON array gives an empty list, while a missing key fails at lines!! below.
          1 -> lines = Line.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.TaxTerms.AsAllocatedTaxProposalStrategy(
        __typename = __typename!!,
        lines = lines!!
      )
    }

    /**
     * Writes the lines through the same list and object wrappers used for reading, so the element
     * shape on output matches the input.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsAllocatedTaxProposalStrategy) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("lines")
      Line.obj().list().toJson(writer, customScalarAdapters, value.lines)
    }
  }

  /**
   * A tax line has no __typename of its own. It is three required nested objects: the amount, the
   * tax code, and how that amount is allocated.
   */
  object Line : Adapter<com.garvatro.fragment.TaxTerms.Line> {
    val RESPONSE_NAMES = listOf(
      "lineAmount",
      "tax",
      "allocations"
    )

    /**
     * All three nested objects are buffered with obj(true), because each of their adapters rewinds
     * to decode an inline fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Line {
      var lineAmount: com.garvatro.fragment.TaxTerms.LineAmount? = null
      var tax: com.garvatro.fragment.TaxTerms.Tax? = null
      var allocations: com.garvatro.fragment.TaxTerms.Allocations? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lineAmount = LineAmount.obj(true).fromJson(reader, customScalarAdapters)
          1 -> tax = Tax.obj(true).fromJson(reader, customScalarAdapters)
          2 -> allocations = Allocations.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A line missing any of its three keys throws a NullPointerException here. No partial line
      // is ever built.
      return com.garvatro.fragment.TaxTerms.Line(
        lineAmount = lineAmount!!,
        tax = tax!!,
        allocations = allocations!!
      )
    }

    /**
     * Writes the three keys in the fixed order lineAmount, tax, allocations, whatever their order
     * was in the input.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Line) {
      writer.name("lineAmount")
      LineAmount.obj(true).toJson(writer, customScalarAdapters, value.lineAmount)
      writer.name("tax")
      Tax.obj(true).toJson(writer, customScalarAdapters, value.tax)
      writer.name("allocations")
      Allocations.obj(true).toJson(writer, customScalarAdapters, value.allocations)
    }
  }

  /**
   * Reads a line's amount. Only the MoneyValueConstraint type gets a decoded value, and any other
   * typename leaves asMoneyValueConstraint null.
   */
  object LineAmount : Adapter<com.garvatro.fragment.TaxTerms.LineAmount> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.LineAmount {
      var __typename: String? = null
      var asMoneyValueConstraint: com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }
      // For example, {"__typename":"MoneyValueConstraint","value":{...}} matches. The reader is
      // then rewound so that AsMoneyValueConstraint can read both keys from the beginning.
      if (possibleTypes("MoneyValueConstraint").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asMoneyValueConstraint = AsMoneyValueConstraint.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.TaxTerms.LineAmount(
        __typename = __typename_,
        asMoneyValueConstraint = asMoneyValueConstraint
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.LineAmount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asMoneyValueConstraint != null) {
        AsMoneyValueConstraint.toJson(writer, customScalarAdapters, value.asMoneyValueConstraint)
      }
    }
  }

  /**
   * Decodes a MoneyValueConstraint into its typename and a required value object.
   */
  object AsMoneyValueConstraint : Adapter<com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint {
      var __typename: String? = null
      var value: com.garvatro.fragment.TaxTerms.Value? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // value is buffered because Value.fromJson rewinds before it hands the object to the
          // Money fragment.
          1 -> value = Value.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint(
        __typename = __typename!!,
        value = value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      Value.obj(true).toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Has no RESPONSE_NAMES and reads no keys itself. Its whole content is the Money fragment, so
   * fromJson goes straight to the rewind.
   */
  object Value : Adapter<com.garvatro.fragment.TaxTerms.Value> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Value {
      // The reader is freshly positioned at the start of the buffered object, so this rewind has
      // no effect in that case. Fragments rewinds once more in any event.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.TaxTerms.Value(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Value) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Wraps the Money fragment read by MoneyImpl_ResponseAdapter.Money. Its toJson writes that
     * fragment's fields directly into the value object.
     */
    private object Fragments : Adapter<com.garvatro.fragment.TaxTerms.Value.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Value.Fragments {
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.TaxTerms.Value.Fragments(
          money = money
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Value.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }

  /**
   * Reads a line's tax. Only the TaxCode type is decoded into asTaxCode, and other typenames leave
   * it null.
   */
  object Tax : Adapter<com.garvatro.fragment.TaxTerms.Tax> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Tax {
      var __typename: String? = null
      var asTaxCode: com.garvatro.fragment.TaxTerms.AsTaxCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }
      // The check is true only for "TaxCode". The rewind then lets AsTaxCode read __typename, code
      // and rate from the first key of the object.
      if (possibleTypes("TaxCode").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asTaxCode = AsTaxCode.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.TaxTerms.Tax(
        __typename = __typename_,
        asTaxCode = asTaxCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Tax) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asTaxCode != null) {
        AsTaxCode.toJson(writer, customScalarAdapters, value.asTaxCode)
      }
    }
  }

  /**
   * Decodes a tax code into a required code string and an optional numeric rate.
   */
  object AsTaxCode : Adapter<com.garvatro.fragment.TaxTerms.AsTaxCode> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "code",
      "rate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsTaxCode {
      var __typename: String? = null
      var code: String? = null
      var rate: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike code, rate may be missing or JSON null, and either way it stays null. For
          // example, {"code":"X","rate":null} gives rate = null without an error.
          2 -> rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.TaxTerms.AsTaxCode(
        __typename = __typename!!,
        code = code!!,
        rate = rate
      )
    }

    /**
     * The rate key is always written, with JSON null when rate is null, so its presence in the
     * output does not depend on the value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsTaxCode) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("rate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
    }
  }

  /**
   * Reads how a line's amount is split. Only the TaxAllocatedAllocationSet type is decoded. Any
   * other typename keeps just its name, with asTaxAllocatedAllocationSet null.
   */
  object Allocations : Adapter<com.garvatro.fragment.TaxTerms.Allocations> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Allocations {
      var __typename: String? = null
      var asTaxAllocatedAllocationSet: com.garvatro.fragment.TaxTerms.AsTaxAllocatedAllocationSet? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }
      // The check is true only for "TaxAllocatedAllocationSet". The reader is rewound so that the
      // branch can reach the allocations array, which the typename loop skipped.
      if (possibleTypes("TaxAllocatedAllocationSet").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asTaxAllocatedAllocationSet = AsTaxAllocatedAllocationSet.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.TaxTerms.Allocations(
        __typename = __typename_,
        asTaxAllocatedAllocationSet = asTaxAllocatedAllocationSet
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Allocations) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asTaxAllocatedAllocationSet != null) {
        AsTaxAllocatedAllocationSet.toJson(writer, customScalarAdapters, value.asTaxAllocatedAllocationSet)
      }
    }
  }

  /**
   * Decodes the allocation set into its typename and a required list of individual allocations.
   */
  object AsTaxAllocatedAllocationSet : Adapter<com.garvatro.fragment.TaxTerms.AsTaxAllocatedAllocationSet> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "allocations"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsTaxAllocatedAllocationSet {
      var __typename: String? = null
      var allocations: List<com.garvatro.fragment.TaxTerms.Allocation>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Elements are read with unbuffered obj(), since Allocation reads its two keys in one
          // pass. Its amount and target children buffer themselves.
          1 -> allocations = Allocation.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.TaxTerms.AsTaxAllocatedAllocationSet(
        __typename = __typename!!,
        allocations = allocations!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsTaxAllocatedAllocationSet) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("allocations")
      Allocation.obj().list().toJson(writer, customScalarAdapters, value.allocations)
    }
  }

  /**
   * One allocation pairs an amount with the target line it applies to. It has no __typename, and
   * both keys are required.
   */
  object Allocation : Adapter<com.garvatro.fragment.TaxTerms.Allocation> {
    val RESPONSE_NAMES = listOf(
      "amount",
      "target"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Allocation {
      var amount: com.garvatro.fragment.TaxTerms.Amount? = null
      var target: com.garvatro.fragment.TaxTerms.Target? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both children use obj(true), because Amount and Target each rewind to decode their
          // inline fragments.
          0 -> amount = Amount.obj(true).fromJson(reader, customScalarAdapters)
          1 -> target = Target.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing amount or target throws a NullPointerException. The allocation is never built
      // with either part absent.
      return com.garvatro.fragment.TaxTerms.Allocation(
        amount = amount!!,
        target = target!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Allocation) {
      writer.name("amount")
      Amount.obj(true).toJson(writer, customScalarAdapters, value.amount)
      writer.name("target")
      Target.obj(true).toJson(writer, customScalarAdapters, value.target)
    }
  }

  /**
   * Has the same logic as LineAmount for the allocation's amount. It fills asMoneyValueConstraint1
   * instead, because this selection has its own model type.
   */
  object Amount : Adapter<com.garvatro.fragment.TaxTerms.Amount> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Amount {
      var __typename: String? = null
      var asMoneyValueConstraint1: com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }
      // Again, this is true only for "MoneyValueConstraint". Other typenames leave
      // asMoneyValueConstraint1 null, and the result keeps only the name.
      if (possibleTypes("MoneyValueConstraint").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asMoneyValueConstraint1 = AsMoneyValueConstraint1.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.TaxTerms.Amount(
        __typename = __typename_,
        asMoneyValueConstraint1 = asMoneyValueConstraint1
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Amount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asMoneyValueConstraint1 != null) {
        AsMoneyValueConstraint1.toJson(writer, customScalarAdapters, value.asMoneyValueConstraint1)
      }
    }
  }

  /**
   * Decodes an allocation's MoneyValueConstraint into its typename and a required Value1.
   */
  object AsMoneyValueConstraint1 : Adapter<com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint1> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint1 {
      var __typename: String? = null
      var value: com.garvatro.fragment.TaxTerms.Value1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because Value1, like Value, rewinds before reading the Money fragment.
          1 -> value = Value1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint1(
        __typename = __typename!!,
        value = value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      Value1.obj(true).toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same role as Value, for the allocation amount's value. Its content is entirely the Money
   * fragment.
   */
  object Value1 : Adapter<com.garvatro.fragment.TaxTerms.Value1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Value1 {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.TaxTerms.Value1(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Value1) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Rewinds so that MoneyImpl_ResponseAdapter.Money reads the value object from its first key.
     */
    private object Fragments : Adapter<com.garvatro.fragment.TaxTerms.Value1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Value1.Fragments {
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.TaxTerms.Value1.Fragments(
          money = money
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Value1.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }

  /**
   * Reads an allocation's target. It has two possible branches: merchandise lines and delivery
   * lines.
   */
  object Target : Adapter<com.garvatro.fragment.TaxTerms.Target> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Target {
      var __typename: String? = null
      var asMerchandiseLine: com.garvatro.fragment.TaxTerms.AsMerchandiseLine? = null
      var asDeliveryLine: com.garvatro.fragment.TaxTerms.AsDeliveryLine? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }
      // Each check runs separately against the same typename. "MerchandiseLine" fills only
      // asMerchandiseLine, "DeliveryLine" fills only asDeliveryLine, and any other name fills
      // neither.
      if (possibleTypes("MerchandiseLine").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asMerchandiseLine = AsMerchandiseLine.fromJson(reader, customScalarAdapters)
      }
      // The reader must be rewound before each branch that runs, because a branch leaves the
      // reader past the keys it read.
      if (possibleTypes("DeliveryLine").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asDeliveryLine = AsDeliveryLine.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.TaxTerms.Target(
        __typename = __typename_,
        asMerchandiseLine = asMerchandiseLine,
        asDeliveryLine = asDeliveryLine
      )
    }

    /**
     * Writes __typename and then the fields of whichever branches are non-null, all within the
     * target's single object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Target) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asMerchandiseLine != null) {
        AsMerchandiseLine.toJson(writer, customScalarAdapters, value.asMerchandiseLine)
      }
      if (value.asDeliveryLine != null) {
        AsDeliveryLine.toJson(writer, customScalarAdapters, value.asDeliveryLine)
      }
    }
  }

  /**
   * Decodes a merchandise line. It has a required stableId string and a required merchandise
   * object, which is buffered for its own type check.
   */
  object AsMerchandiseLine : Adapter<com.garvatro.fragment.TaxTerms.AsMerchandiseLine> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "stableId",
      "merchandise"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsMerchandiseLine {
      var __typename: String? = null
      var stableId: String? = null
      var merchandise: com.garvatro.fragment.TaxTerms.Merchandise? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> stableId = StringAdapter.fromJson(reader, customScalarAdapters)
          // merchandise uses obj(true) because Merchandise.fromJson rewinds to decode its
          // ContextualizedProductVariantMerchandise branch.
          2 -> merchandise = Merchandise.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing stableId or merchandise throws a NullPointerException at the !! operators below.
      return com.garvatro.fragment.TaxTerms.AsMerchandiseLine(
        __typename = __typename!!,
        stableId = stableId!!,
        merchandise = merchandise!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsMerchandiseLine) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stableId")
      StringAdapter.toJson(writer, customScalarAdapters, value.stableId)
      writer.name("merchandise")
      Merchandise.obj(true).toJson(writer, customScalarAdapters, value.merchandise)
    }
  }

  /**
   * Reads a merchandise line's merchandise. Only the ContextualizedProductVariantMerchandise type
   * is decoded further.
   */
  object Merchandise : Adapter<com.garvatro.fragment.TaxTerms.Merchandise> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Merchandise {
      var __typename: String? = null
      var asContextualizedProductVariantMerchandise: com.garvatro.fragment.TaxTerms.AsContextualizedProductVariantMerchandise? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }
      // This is true only for "ContextualizedProductVariantMerchandise". The rewind then gives the
      // branch access to variantId, which the typename loop skipped.
      if (possibleTypes("ContextualizedProductVariantMerchandise").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asContextualizedProductVariantMerchandise = AsContextualizedProductVariantMerchandise.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.TaxTerms.Merchandise(
        __typename = __typename_,
        asContextualizedProductVariantMerchandise = asContextualizedProductVariantMerchandise
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Merchandise) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asContextualizedProductVariantMerchandise != null) {
        AsContextualizedProductVariantMerchandise.toJson(writer, customScalarAdapters, value.asContextualizedProductVariantMerchandise)
      }
    }
  }

  /**
   * Decodes the merchandise branch into a required variantId string.
   */
  object AsContextualizedProductVariantMerchandise : Adapter<com.garvatro.fragment.TaxTerms.AsContextualizedProductVariantMerchandise> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "variantId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsContextualizedProductVariantMerchandise {
      var __typename: String? = null
      var variantId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> variantId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // variantId!! throws a NullPointerException when the key is missing. Any unlisted keys were
      // skipped by selectName.
      return com.garvatro.fragment.TaxTerms.AsContextualizedProductVariantMerchandise(
        __typename = __typename!!,
        variantId = variantId!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsContextualizedProductVariantMerchandise) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("variantId")
      StringAdapter.toJson(writer, customScalarAdapters, value.variantId)
    }
  }

  /**
   * Decodes a delivery line. Its id and totalAmount are required here, unlike the nullable totals
   * in AsFilledTaxTerms.
   */
  object AsDeliveryLine : Adapter<com.garvatro.fragment.TaxTerms.AsDeliveryLine> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "id",
      "totalAmount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsDeliveryLine {
      var __typename: String? = null
      var id: String? = null
      var totalAmount: com.garvatro.fragment.TaxTerms.TotalAmount1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The total uses TotalAmount1, which is a different selection and model from the root
          // TotalAmount. It is buffered because TotalAmount1 rewinds for its type check.
          2 -> totalAmount = TotalAmount1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A delivery line without id or totalAmount throws a NullPointerException. A JSON null
      // totalAmount is not wrapped with nullable() on the read path above.
      return com.garvatro.fragment.TaxTerms.AsDeliveryLine(
        __typename = __typename!!,
        id = id!!,
        totalAmount = totalAmount!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsDeliveryLine) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("totalAmount")
      TotalAmount1.obj(true).toJson(writer, customScalarAdapters, value.totalAmount)
    }
  }

  /**
   * Reads a delivery line's total. It decodes a value only when the typename is
   * MoneyValueConstraint, and otherwise leaves asMoneyValueConstraint2 null.
   */
  object TotalAmount1 : Adapter<com.garvatro.fragment.TaxTerms.TotalAmount1> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.TotalAmount1 {
      var __typename: String? = null
      var asMoneyValueConstraint2: com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = checkNotNull(__typename) { "__typename was not found" }
      // This is the third MoneyValueConstraint check in the adapter. Each one feeds a separate
      // model type (AsMoneyValueConstraint, 1 and 2), so the branch adapters cannot be swapped.
      if (possibleTypes("MoneyValueConstraint").evaluate(customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asMoneyValueConstraint2 = AsMoneyValueConstraint2.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.TaxTerms.TotalAmount1(
        __typename = __typename_,
        asMoneyValueConstraint2 = asMoneyValueConstraint2
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.TotalAmount1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asMoneyValueConstraint2 != null) {
        AsMoneyValueConstraint2.toJson(writer, customScalarAdapters, value.asMoneyValueConstraint2)
      }
    }
  }

  /**
   * Decodes the delivery total's MoneyValueConstraint into its typename and a required Value2.
   */
  object AsMoneyValueConstraint2 : Adapter<com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint2> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint2 {
      var __typename: String? = null
      var value: com.garvatro.fragment.TaxTerms.Value2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because Value2.fromJson rewinds before it delegates to the Money fragment.
          1 -> value = Value2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint2(
        __typename = __typename!!,
        value = value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.AsMoneyValueConstraint2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      Value2.obj(true).toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same role as Value and Value1, for a delivery line's total. It reads no keys itself and only
   * wraps the Money fragment.
   */
  object Value2 : Adapter<com.garvatro.fragment.TaxTerms.Value2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Value2 {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.TaxTerms.Value2(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Value2) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Rewinds and delegates to MoneyImpl_ResponseAdapter.Money. On write it puts the fragment's
     * fields directly into the value object.
     */
    private object Fragments : Adapter<com.garvatro.fragment.TaxTerms.Value2.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.TaxTerms.Value2.Fragments {
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.TaxTerms.Value2.Fragments(
          money = money
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.TaxTerms.Value2.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }
}
