/*
 * Converts delivery-terms JSON into the nested model classes under
 * com.garvatro.fragment.DeliveryTerms and writes them back, with one Apollo Kotlin Adapter object
 * per model class and no mutable state shared between them. For polymorphic fields, fromJson first
 * reads only __typename. It then rewinds the reader to the start of the same object and lets the
 * inline adapter whose possibleTypes matches read the full field set, leaving the other inline
 * branches null. Money and address fields take the same rewind route into the shared
 * MoneyConstraint and StreetAddress fragment adapters through private Fragments objects. Rewinding
 * needs the object buffered, so every nested field whose adapter rewinds is wrapped with
 * obj(true), and the reader handed to DeliveryTerms.fromJson must itself be rewindable. Each
 * toJson writes names and values into an object its caller has opened, in a fixed order, and emits
 * inline branches and fragments only when they are non-null.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.readTypename
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.type.DeliveryMethodType
import com.garvatro.type.adapter.DeliveryMethodType_ResponseAdapter

/**
 * Silences the listed inspection warnings, such as shadowed names and redundant explicit types,
 * for every adapter in this object; it changes nothing about how JSON is read or written.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantExplicitType")
/**
 * Holds one adapter per DeliveryTerms model class as sibling objects, which is why they can refer
 * to each other by simple name, such as TotalAmount or LinesV2. Renaming a nested object means
 * updating every obj() call that names it.
 */
object DeliveryTermsImpl_ResponseAdapter {
  /**
   * Root adapter for the polymorphic DeliveryTerms type. The result always has __typename, and for
   * each of the three known type names exactly one inline branch is filled; any other type name
   * yields all three branches as null.
   */
  object DeliveryTerms : Adapter<com.garvatro.fragment.DeliveryTerms> {
    /**
     * Lists only __typename, so the first pass over the object picks up nothing else; the fields
     * of each concrete type are read later by the inline adapter after a rewind. The index of each
     * name here is the value selectName returns for it.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Makes two passes over one JSON object: a scan for __typename, then one rewind and full read
     * for each matching type condition. The reader must already be inside the object, since no
     * beginObject call is made here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms {
      var __typename: String? = null
      var asPendingTerms: com.garvatro.fragment.DeliveryTerms.AsPendingTerms? = null
      var asUnavailableTerms: com.garvatro.fragment.DeliveryTerms.AsUnavailableTerms? = null
      var asFilledDeliveryTerms: com.garvatro.fragment.DeliveryTerms.AsFilledDeliveryTerms? = null

      // Loops until selectName stops returning an index from RESPONSE_NAMES; with one name listed,
      // the only handled result is 0 and anything else breaks out.
      while (true) {
        // Index 0 means the current key is __typename; if the key appears twice, the later value
        // overwrites the earlier one because the variable is simply reassigned.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type conditions below need a non-null __typename, so parsing stops here with an
      // IllegalStateException carrying this message instead of building a value with no usable
      // type.
      check(__typename != null) {
        "__typename was not found"
      }
      // Example: for __typename "PendingTerms" this condition is true and the two below are false,
      // so only asPendingTerms is set. The checks are separate ifs, but with three distinct single
      // names at most one can match.
      if (possibleTypes("PendingTerms").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // The first pass has moved the reader past __typename, possibly to the end of the object.
        // Rewinding puts it back at the object's start, so AsPendingTerms sees every field,
        // including __typename again.
        reader.rewind()
        asPendingTerms = AsPendingTerms.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("UnavailableTerms").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asUnavailableTerms = AsUnavailableTerms.fromJson(reader, customScalarAdapters)
      }
      // This branch reads the deepest part of the tree: TotalAmount and the DeliveryLine list,
      // each with its own nested rewinds.
      if (possibleTypes("FilledDeliveryTerms").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asFilledDeliveryTerms = AsFilledDeliveryTerms.fromJson(reader, customScalarAdapters)
      }
      // The model keeps __typename alongside the three branch fields, so callers can tell an
      // unmatched type (all branches null) from a known one by checking which branch is non-null.
      return com.garvatro.fragment.DeliveryTerms(
        __typename = __typename,
        asPendingTerms = asPendingTerms,
        asUnavailableTerms = asUnavailableTerms,
        asFilledDeliveryTerms = asFilledDeliveryTerms
      )
    }

    /**
     * Writes into an object the caller has already opened, usually through the obj() wrapper. No
     * braces are written here, so the inline adapters' fields land in the same JSON object as
     * __typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only the non-null branch is written; a value whose type matched no condition serialises as
      // just its __typename.
      if (value.asPendingTerms != null) {
        AsPendingTerms.toJson(writer, customScalarAdapters, value.asPendingTerms)
      }
      if (value.asUnavailableTerms != null) {
        AsUnavailableTerms.toJson(writer, customScalarAdapters, value.asUnavailableTerms)
      }
      if (value.asFilledDeliveryTerms != null) {
        AsFilledDeliveryTerms.toJson(writer, customScalarAdapters, value.asFilledDeliveryTerms)
      }
    }
  }

  /**
   * Reads the PendingTerms shape: __typename plus pollDelay, both required. It does not rewind, so
   * it reads from whatever position the root adapter left after rewinding.
   */
  public object AsPendingTerms : Adapter<com.garvatro.fragment.DeliveryTerms.AsPendingTerms> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "pollDelay"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AsPendingTerms {
      var __typename: String? = null
      var pollDelay: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // pollDelay is read with the non-null IntAdapter; if the key is absent the variable
          // stays null and the !! below throws a NullPointerException.
          1 -> pollDelay = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DeliveryTerms.AsPendingTerms(
        __typename = __typename!!,
        pollDelay = pollDelay!!
      )
    }

    /**
     * Writes __typename then pollDelay into the same object in which the root adapter has already
     * written __typename before calling this.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AsPendingTerms
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("pollDelay")
      IntAdapter.toJson(writer, customScalarAdapters, value.pollDelay)
    }
  }

  /**
   * Reads the UnavailableTerms shape, whose only field besides __typename is the Boolean
   * _singleInstance; both are required.
   */
  public object AsUnavailableTerms : Adapter<com.garvatro.fragment.DeliveryTerms.AsUnavailableTerms> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "_singleInstance"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AsUnavailableTerms {
      var __typename: String? = null
      var _singleInstance: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _singleInstance = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object lacking _singleInstance fails here with a NullPointerException, even though the
      // root adapter has already accepted its __typename.
      return com.garvatro.fragment.DeliveryTerms.AsUnavailableTerms(
        __typename = __typename!!,
        _singleInstance = _singleInstance!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AsUnavailableTerms
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("_singleInstance")
      BooleanAdapter.toJson(writer, customScalarAdapters, value._singleInstance)
    }
  }

  /**
   * Reads the FilledDeliveryTerms shape: a required money total and a required list of delivery
   * lines.
   */
  public object AsFilledDeliveryTerms : Adapter<com.garvatro.fragment.DeliveryTerms.AsFilledDeliveryTerms> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "totalAmount",
      "deliveryLines"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AsFilledDeliveryTerms {
      var __typename: String? = null
      var totalAmount: com.garvatro.fragment.DeliveryTerms.TotalAmount? = null
      var deliveryLines: List<com.garvatro.fragment.DeliveryTerms.DeliveryLine>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // TotalAmount.fromJson calls rewind, which needs a buffered object, so its adapter is
          // wrapped with obj(true); obj also supplies the beginObject and endObject around it.
          1 -> totalAmount = TotalAmount.obj(true).fromJson(reader, customScalarAdapters)
          // DeliveryLine never rewinds, so it is wrapped unbuffered. list() reads a JSON array
          // element by element, and an empty array gives an empty list, which the !! check below
          // accepts because it only rejects null.
          2 -> deliveryLines =
              DeliveryLine.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DeliveryTerms.AsFilledDeliveryTerms(
        __typename = __typename!!,
        totalAmount = totalAmount!!,
        deliveryLines = deliveryLines!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AsFilledDeliveryTerms
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("totalAmount")
      // Writing must use the same wrappers as reading so the output has the same nesting: an
      // object for totalAmount and an array of objects for deliveryLines.
      TotalAmount.obj(true).toJson(writer, customScalarAdapters, value.totalAmount)
      writer.name("deliveryLines")
      DeliveryLine.obj().list().toJson(writer, customScalarAdapters, value.deliveryLines)
    }
  }

  /**
   * Reads one delivery line: an id, the available strategies, an optional address, the targeted
   * merchandise and an optional selected strategy.
   */
  public object DeliveryLine : Adapter<com.garvatro.fragment.DeliveryTerms.DeliveryLine> {
    /**
     * Worked mapping: the key targetMerchandise is at index 3 here, so selectName returns 3 and
     * branch 3 reads it. Reordering this list without renumbering the branches would store values
     * in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "availableDeliveryStrategies",
      "destinationAddress",
      "targetMerchandise",
      "selectedDeliveryStrategy"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.DeliveryLine {
      var id: String? = null
      var availableDeliveryStrategies: List<com.garvatro.fragment.DeliveryTerms.AvailableDeliveryStrategy>? = null
      var destinationAddress: com.garvatro.fragment.DeliveryTerms.DestinationAddress? = null
      var targetMerchandise: com.garvatro.fragment.DeliveryTerms.TargetMerchandise? = null
      var selectedDeliveryStrategy: com.garvatro.fragment.DeliveryTerms.SelectedDeliveryStrategy? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is buffered because AvailableDeliveryStrategy rewinds to read its
          // inline type; the array itself is required.
          1 -> availableDeliveryStrategies =
              AvailableDeliveryStrategy.obj(true).list().fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null through as Kotlin null, and an absent key also leaves the
          // variable null, so both cases produce a line with no destinationAddress.
          2 -> destinationAddress =
              DestinationAddress.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> targetMerchandise = TargetMerchandise.obj(true).fromJson(reader, customScalarAdapters)
          // Gets the same nullable handling as destinationAddress; the inner adapter is buffered
          // because SelectedDeliveryStrategy rewinds.
          4 -> selectedDeliveryStrategy =
              SelectedDeliveryStrategy.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id, availableDeliveryStrategies and targetMerchandise are forced with !!; the two
      // nullable fields pass through as read.
      return com.garvatro.fragment.DeliveryTerms.DeliveryLine(
        id = id!!,
        availableDeliveryStrategies = availableDeliveryStrategies!!,
        destinationAddress = destinationAddress,
        targetMerchandise = targetMerchandise!!,
        selectedDeliveryStrategy = selectedDeliveryStrategy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.DeliveryLine
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("availableDeliveryStrategies")
      AvailableDeliveryStrategy.obj(true).list().toJson(writer, customScalarAdapters,
          value.availableDeliveryStrategies)
      writer.name("destinationAddress")
      // For a null destinationAddress the nullable wrapper writes a JSON null under the name just
      // written, so the key is present in the output either way.
      DestinationAddress.obj(true).nullable().toJson(writer, customScalarAdapters, value.destinationAddress)
      writer.name("targetMerchandise")
      TargetMerchandise.obj(true).toJson(writer, customScalarAdapters, value.targetMerchandise)
      writer.name("selectedDeliveryStrategy")
      SelectedDeliveryStrategy.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.selectedDeliveryStrategy)
    }
  }

  /**
   * Adapter for one entry of availableDeliveryStrategies. Only the CompleteDeliveryStrategy type
   * gets a typed branch; every other type name keeps just __typename.
   */
  public object AvailableDeliveryStrategy :
      Adapter<com.garvatro.fragment.DeliveryTerms.AvailableDeliveryStrategy> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AvailableDeliveryStrategy {
      var __typename: String? = null
      var asCompleteDeliveryStrategy: com.garvatro.fragment.DeliveryTerms.AsCompleteDeliveryStrategy? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Example: __typename "CompleteDeliveryStrategy" passes, and the nine-field
      // AsCompleteDeliveryStrategy adapter reads the object. Any other name skips the rewind and
      // returns after the first pass.
      if (possibleTypes("CompleteDeliveryStrategy").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asCompleteDeliveryStrategy = AsCompleteDeliveryStrategy.fromJson(reader,
            customScalarAdapters)
      }
      return com.garvatro.fragment.DeliveryTerms.AvailableDeliveryStrategy(
        __typename = __typename,
        asCompleteDeliveryStrategy = asCompleteDeliveryStrategy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AvailableDeliveryStrategy
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asCompleteDeliveryStrategy != null) {
        AsCompleteDeliveryStrategy.toJson(writer, customScalarAdapters,
            value.asCompleteDeliveryStrategy)
      }
    }
  }

  /**
   * Wrapper for the delivery-terms total, whose fields all come from the MoneyConstraint fragment;
   * only __typename is read directly.
   */
  public object TotalAmount : Adapter<com.garvatro.fragment.DeliveryTerms.TotalAmount> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.TotalAmount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds with no type condition, so the MoneyConstraint fragment is parsed for every value
      // of this field; this is why TotalAmount is always wrapped with obj(true).
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      // Fragments.fromJson runs before the constructor arguments are evaluated, so a missing
      // __typename is only reported, as a NullPointerException from !!, after the fragment has
      // been parsed.
      return com.garvatro.fragment.DeliveryTerms.TotalAmount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.TotalAmount
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields straight into this object after __typename, so the
      // JSON stays flat rather than nesting a fragment object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private because only TotalAmount uses it, to fill the Fragments holder with a parsed
     * MoneyConstraint.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DeliveryTerms.TotalAmount.Fragments> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): com.garvatro.fragment.DeliveryTerms.TotalAmount.Fragments {
        // Rewinds again on its own, so it reads from the object's start wherever the caller left
        // the reader.
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DeliveryTerms.TotalAmount.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DeliveryTerms.TotalAmount.Fragments
      ) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }

  /**
   * Adapter for a line's selected strategy, with two possible typed branches: custom and complete.
   */
  public object SelectedDeliveryStrategy :
      Adapter<com.garvatro.fragment.DeliveryTerms.SelectedDeliveryStrategy> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.SelectedDeliveryStrategy {
      var __typename: String? = null
      var asCustomDeliveryStrategy: com.garvatro.fragment.DeliveryTerms.AsCustomDeliveryStrategy? = null
      var asCompleteDeliveryStrategy: com.garvatro.fragment.DeliveryTerms.AsCompleteDeliveryStrategy1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // These are two separate type conditions. CustomDeliveryStrategy and
      // CompleteDeliveryStrategy are different names, so one __typename satisfies at most one of
      // them, and each match costs one rewind and a full re-read.
      if (possibleTypes("CustomDeliveryStrategy").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asCustomDeliveryStrategy = AsCustomDeliveryStrategy.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("CompleteDeliveryStrategy").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        // Uses AsCompleteDeliveryStrategy1, not AsCompleteDeliveryStrategy. The selected strategy
        // reads a different field set from the available ones, so the two adapters are not
        // interchangeable.
        asCompleteDeliveryStrategy = AsCompleteDeliveryStrategy1.fromJson(reader,
            customScalarAdapters)
      }
      // The local variable is named asCompleteDeliveryStrategy but the model parameter is
      // asCompleteDeliveryStrategy1; the named argument keeps them matched.
      return com.garvatro.fragment.DeliveryTerms.SelectedDeliveryStrategy(
        __typename = __typename,
        asCustomDeliveryStrategy = asCustomDeliveryStrategy,
        asCompleteDeliveryStrategy1 = asCompleteDeliveryStrategy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.SelectedDeliveryStrategy
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asCustomDeliveryStrategy != null) {
        AsCustomDeliveryStrategy.toJson(writer, customScalarAdapters,
            value.asCustomDeliveryStrategy)
      }
      if (value.asCompleteDeliveryStrategy1 != null) {
        AsCompleteDeliveryStrategy1.toJson(writer, customScalarAdapters,
            value.asCompleteDeliveryStrategy1)
      }
    }
  }

  /**
   * Adapter for a line's targetMerchandise; only the FilledMerchandiseLineTargetCollection type
   * receives a typed branch holding its lines.
   */
  public object TargetMerchandise : Adapter<com.garvatro.fragment.DeliveryTerms.TargetMerchandise> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.TargetMerchandise {
      var __typename: String? = null
      var asFilledMerchandiseLineTargetCollection:
          com.garvatro.fragment.DeliveryTerms.AsFilledMerchandiseLineTargetCollection? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // A match rewinds and reads linesV2, whose elements each do their own __typename scan and
      // rewind, so parsing work grows with the number of lines.
      if (possibleTypes("FilledMerchandiseLineTargetCollection").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asFilledMerchandiseLineTargetCollection =
            AsFilledMerchandiseLineTargetCollection.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.DeliveryTerms.TargetMerchandise(
        __typename = __typename,
        asFilledMerchandiseLineTargetCollection = asFilledMerchandiseLineTargetCollection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.TargetMerchandise
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asFilledMerchandiseLineTargetCollection != null) {
        AsFilledMerchandiseLineTargetCollection.toJson(writer, customScalarAdapters,
            value.asFilledMerchandiseLineTargetCollection)
      }
    }
  }

  /**
   * Address wrapper. Unlike TotalAmount, its fragment is conditional, so the result may carry a
   * Fragments holder whose streetAddress is null.
   */
  public object DestinationAddress : Adapter<com.garvatro.fragment.DeliveryTerms.DestinationAddress> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.DestinationAddress {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DeliveryTerms.DestinationAddress(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.DestinationAddress
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private holder adapter for the address fragment. Unlike the money Fragments objects, it
     * parses its fragment only under a type condition.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DeliveryTerms.DestinationAddress.Fragments> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): com.garvatro.fragment.DeliveryTerms.DestinationAddress.Fragments {
        reader.rewind()
        // readTypename is called right after rewinding, at the object's start, so the type name is
        // taken from the buffered object rather than from the outer adapter's variable.
        val __typename = reader.readTypename()
        var streetAddress: StreetAddress? = null
        // Example: __typename "StreetAddress" passes, the reader is rewound once more, and the
        // shared StreetAddress fragment adapter reads the object. Any other name leaves
        // streetAddress null without failing.
        if (possibleTypes("StreetAddress").evaluate(customScalarAdapters.adapterContext.variables(),
            __typename, customScalarAdapters.adapterContext, null)) {
          reader.rewind()
          streetAddress = StreetAddressImpl_ResponseAdapter.StreetAddress.fromJson(reader,
              customScalarAdapters)
        }
        return com.garvatro.fragment.DeliveryTerms.DestinationAddress.Fragments(
          streetAddress = streetAddress
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DeliveryTerms.DestinationAddress.Fragments
      ) {
        // A null streetAddress writes nothing, so the serialised address then holds only
        // __typename.
        if (value.streetAddress != null) {
          StreetAddressImpl_ResponseAdapter.StreetAddress.toJson(writer, customScalarAdapters, value.streetAddress)
        }
      }
    }
  }

  /**
   * Reads a complete delivery strategy as listed among a line's available strategies. Eight fields
   * are required, and only deliveryPromisePresentmentTitle may be null.
   */
  public object AsCompleteDeliveryStrategy :
      Adapter<com.garvatro.fragment.DeliveryTerms.AsCompleteDeliveryStrategy> {
    /**
     * Nine names map to indexes 0 to 8; for example, methodType is index 7 and is read with the
     * DeliveryMethodType adapter. A new field needs an entry here, a matching branch in fromJson
     * and a write in toJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "amount",
      "estimatedTimeInTransit",
      "phoneRequired",
      "handle",
      "title",
      "custom",
      "methodType",
      "deliveryPromisePresentmentTitle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AsCompleteDeliveryStrategy {
      var __typename: String? = null
      var amount: com.garvatro.fragment.DeliveryTerms.Amount? = null
      var estimatedTimeInTransit: com.garvatro.fragment.DeliveryTerms.EstimatedTimeInTransit? = null
      var phoneRequired: Boolean? = null
      var handle: String? = null
      var title: String? = null
      var custom: Boolean? = null
      var methodType: DeliveryMethodType? = null
      var deliveryPromisePresentmentTitle:
          com.garvatro.fragment.DeliveryTerms.DeliveryPromisePresentmentTitle? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Amount and EstimatedTimeInTransit both rewind, so both are buffered with obj(true).
          1 -> amount = Amount.obj(true).fromJson(reader, customScalarAdapters)
          2 -> estimatedTimeInTransit =
              EstimatedTimeInTransit.obj(true).fromJson(reader, customScalarAdapters)
          3 -> phoneRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> handle = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> custom = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> methodType = DeliveryMethodType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // DeliveryPromisePresentmentTitle reads plain fields without rewinding, so its obj() is
          // unbuffered; nullable() turns a JSON null into Kotlin null.
          8 -> deliveryPromisePresentmentTitle =
              DeliveryPromisePresentmentTitle.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! calls run in argument order, so the first absent required field, starting with
      // __typename, is the one that raises the NullPointerException.
      return com.garvatro.fragment.DeliveryTerms.AsCompleteDeliveryStrategy(
        __typename = __typename!!,
        amount = amount!!,
        estimatedTimeInTransit = estimatedTimeInTransit!!,
        phoneRequired = phoneRequired!!,
        handle = handle!!,
        title = title!!,
        custom = custom!!,
        methodType = methodType!!,
        deliveryPromisePresentmentTitle = deliveryPromisePresentmentTitle
      )
    }

    /**
     * Writes all nine fields in the same order as RESPONSE_NAMES, with
     * deliveryPromisePresentmentTitle written as JSON null when absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AsCompleteDeliveryStrategy
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("amount")
      Amount.obj(true).toJson(writer, customScalarAdapters, value.amount)
      writer.name("estimatedTimeInTransit")
      EstimatedTimeInTransit.obj(true).toJson(writer, customScalarAdapters, value.estimatedTimeInTransit)
      writer.name("phoneRequired")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.phoneRequired)
      writer.name("handle")
      StringAdapter.toJson(writer, customScalarAdapters, value.handle)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("custom")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.custom)
      writer.name("methodType")
      DeliveryMethodType_ResponseAdapter.toJson(writer, customScalarAdapters, value.methodType)
      writer.name("deliveryPromisePresentmentTitle")
      DeliveryPromisePresentmentTitle.obj().nullable().toJson(writer, customScalarAdapters,
          value.deliveryPromisePresentmentTitle)
    }
  }

  /**
   * Money wrapper for a complete strategy's amount, parsed through the MoneyConstraint fragment in
   * the same way as TotalAmount.
   */
  public object Amount : Adapter<com.garvatro.fragment.DeliveryTerms.Amount> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.Amount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DeliveryTerms.Amount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.Amount
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Plays the same role as TotalAmount.Fragments but produces the Amount.Fragments holder; the
     * model types differ, so the adapters cannot be shared.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DeliveryTerms.Amount.Fragments> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): com.garvatro.fragment.DeliveryTerms.Amount.Fragments {
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DeliveryTerms.Amount.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DeliveryTerms.Amount.Fragments
      ) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }

  /**
   * Polymorphic transit-time field; only the IntIntervalConstraint type yields a typed branch with
   * lower and upper bounds.
   */
  public object EstimatedTimeInTransit :
      Adapter<com.garvatro.fragment.DeliveryTerms.EstimatedTimeInTransit> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.EstimatedTimeInTransit {
      var __typename: String? = null
      var asIntIntervalConstraint: com.garvatro.fragment.DeliveryTerms.AsIntIntervalConstraint? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Example: __typename "IntIntervalConstraint" fills asIntIntervalConstraint. Any other name
      // returns with that branch null, so callers can receive no bounds at all.
      if (possibleTypes("IntIntervalConstraint").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asIntIntervalConstraint = AsIntIntervalConstraint.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.DeliveryTerms.EstimatedTimeInTransit(
        __typename = __typename,
        asIntIntervalConstraint = asIntIntervalConstraint
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.EstimatedTimeInTransit
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asIntIntervalConstraint != null) {
        AsIntIntervalConstraint.toJson(writer, customScalarAdapters,
            value.asIntIntervalConstraint)
      }
    }
  }

  /**
   * Reads a pair of strings, long and short, with no __typename; both are required once the object
   * is present.
   */
  public object DeliveryPromisePresentmentTitle :
      Adapter<com.garvatro.fragment.DeliveryTerms.DeliveryPromisePresentmentTitle> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "long",
      "short"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.DeliveryPromisePresentmentTitle {
      var long: String? = null
      var short: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> long = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> short = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object missing either long or short throws here. A JSON null for the whole title never
      // reaches this adapter, because the nullable wrapper returns null first.
      return com.garvatro.fragment.DeliveryTerms.DeliveryPromisePresentmentTitle(
        long = long!!,
        short = short!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.DeliveryPromisePresentmentTitle
    ) {
      writer.name("long")
      StringAdapter.toJson(writer, customScalarAdapters, value.long)
      writer.name("short")
      StringAdapter.toJson(writer, customScalarAdapters, value.short)
    }
  }

  /**
   * Reads a custom strategy: __typename, a title and a price, all required; price goes through the
   * MoneyConstraint fragment.
   */
  public object AsCustomDeliveryStrategy :
      Adapter<com.garvatro.fragment.DeliveryTerms.AsCustomDeliveryStrategy> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "title",
      "price"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AsCustomDeliveryStrategy {
      var __typename: String? = null
      var title: String? = null
      var price: com.garvatro.fragment.DeliveryTerms.Price? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Price rewinds into its fragment, so it needs the buffered obj(true) wrapper.
          2 -> price = Price.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DeliveryTerms.AsCustomDeliveryStrategy(
        __typename = __typename!!,
        title = title!!,
        price = price!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AsCustomDeliveryStrategy
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("price")
      Price.obj(true).toJson(writer, customScalarAdapters, value.price)
    }
  }

  /**
   * Reads an interval whose bounds are both optional; only __typename is required.
   */
  public object AsIntIntervalConstraint :
      Adapter<com.garvatro.fragment.DeliveryTerms.AsIntIntervalConstraint> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "lowerBound",
      "upperBound"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AsIntIntervalConstraint {
      var __typename: String? = null
      var lowerBound: Int? = null
      var upperBound: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts a JSON null, and an absent key also leaves the variable
          // null, so a missing bound and an explicit null look the same. For example, an object
          // with lowerBound 2 and no upperBound gives lowerBound 2 and upperBound null.
          1 -> lowerBound = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> upperBound = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DeliveryTerms.AsIntIntervalConstraint(
        __typename = __typename!!,
        lowerBound = lowerBound,
        upperBound = upperBound
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AsIntIntervalConstraint
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Null bounds are written as JSON null, so both keys always appear in the output.
      writer.name("lowerBound")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lowerBound)
      writer.name("upperBound")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.upperBound)
    }
  }

  /**
   * Complete-strategy shape used for the selected strategy. It has seven required fields, drops
   * phoneRequired and deliveryPromisePresentmentTitle, and uses its own Amount1 and
   * EstimatedTimeInTransit1 types.
   */
  public object AsCompleteDeliveryStrategy1 :
      Adapter<com.garvatro.fragment.DeliveryTerms.AsCompleteDeliveryStrategy1> {
    /**
     * The order differs from AsCompleteDeliveryStrategy's list, so indexes do not carry over
     * between the two: here methodType is 4 and amount is 5.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "title",
      "handle",
      "custom",
      "methodType",
      "amount",
      "estimatedTimeInTransit"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AsCompleteDeliveryStrategy1 {
      var __typename: String? = null
      var title: String? = null
      var handle: String? = null
      var custom: Boolean? = null
      var methodType: DeliveryMethodType? = null
      var amount: com.garvatro.fragment.DeliveryTerms.Amount1? = null
      var estimatedTimeInTransit: com.garvatro.fragment.DeliveryTerms.EstimatedTimeInTransit1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> handle = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> custom = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> methodType = DeliveryMethodType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> amount = Amount1.obj(true).fromJson(reader, customScalarAdapters)
          6 -> estimatedTimeInTransit =
              EstimatedTimeInTransit1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DeliveryTerms.AsCompleteDeliveryStrategy1(
        __typename = __typename!!,
        title = title!!,
        handle = handle!!,
        custom = custom!!,
        methodType = methodType!!,
        amount = amount!!,
        estimatedTimeInTransit = estimatedTimeInTransit!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AsCompleteDeliveryStrategy1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("handle")
      StringAdapter.toJson(writer, customScalarAdapters, value.handle)
      writer.name("custom")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.custom)
      writer.name("methodType")
      DeliveryMethodType_ResponseAdapter.toJson(writer, customScalarAdapters, value.methodType)
      writer.name("amount")
      Amount1.obj(true).toJson(writer, customScalarAdapters, value.amount)
      writer.name("estimatedTimeInTransit")
      EstimatedTimeInTransit1.obj(true).toJson(writer, customScalarAdapters, value.estimatedTimeInTransit)
    }
  }

  /**
   * Money wrapper for the selected strategy's amount. It follows the same rewind-and-fragment flow
   * as Amount but produces Amount1.
   */
  public object Amount1 : Adapter<com.garvatro.fragment.DeliveryTerms.Amount1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.Amount1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DeliveryTerms.Amount1(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.Amount1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private to Amount1; it fills Amount1.Fragments with the parsed MoneyConstraint.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DeliveryTerms.Amount1.Fragments> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): com.garvatro.fragment.DeliveryTerms.Amount1.Fragments {
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DeliveryTerms.Amount1.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DeliveryTerms.Amount1.Fragments
      ) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }

  /**
   * Adapter for one element of linesV2; only the MerchandiseLine type gets a typed branch,
   * carrying its stableId.
   */
  public object LinesV2 : Adapter<com.garvatro.fragment.DeliveryTerms.LinesV2> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.LinesV2 {
      var __typename: String? = null
      var asMerchandiseLine: com.garvatro.fragment.DeliveryTerms.AsMerchandiseLine? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Example: __typename "MerchandiseLine" rewinds and reads stableId through
      // AsMerchandiseLine; other line types keep only their __typename.
      if (possibleTypes("MerchandiseLine").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asMerchandiseLine = AsMerchandiseLine.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.DeliveryTerms.LinesV2(
        __typename = __typename,
        asMerchandiseLine = asMerchandiseLine
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.LinesV2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asMerchandiseLine != null) {
        AsMerchandiseLine.toJson(writer, customScalarAdapters, value.asMerchandiseLine)
      }
    }
  }

  /**
   * Transit-time field of the selected strategy. It mirrors EstimatedTimeInTransit but yields
   * AsIntIntervalConstraint1 under the model name asIntIntervalConstraint1.
   */
  public object EstimatedTimeInTransit1 :
      Adapter<com.garvatro.fragment.DeliveryTerms.EstimatedTimeInTransit1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.EstimatedTimeInTransit1 {
      var __typename: String? = null
      var asIntIntervalConstraint: com.garvatro.fragment.DeliveryTerms.AsIntIntervalConstraint1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      if (possibleTypes("IntIntervalConstraint").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asIntIntervalConstraint = AsIntIntervalConstraint1.fromJson(reader,
            customScalarAdapters)
      }
      // The local asIntIntervalConstraint feeds the model parameter asIntIntervalConstraint1, and
      // toJson below reads it back under that name.
      return com.garvatro.fragment.DeliveryTerms.EstimatedTimeInTransit1(
        __typename = __typename,
        asIntIntervalConstraint1 = asIntIntervalConstraint
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.EstimatedTimeInTransit1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asIntIntervalConstraint1 != null) {
        AsIntIntervalConstraint1.toJson(writer, customScalarAdapters,
            value.asIntIntervalConstraint1)
      }
    }
  }

  /**
   * Money wrapper for a custom strategy's price, parsed through the MoneyConstraint fragment like
   * TotalAmount and Amount.
   */
  public object Price : Adapter<com.garvatro.fragment.DeliveryTerms.Price> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.Price {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DeliveryTerms.Price(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.Price
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private to Price; it fills Price.Fragments with the parsed MoneyConstraint and writes it
     * back into the price object.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DeliveryTerms.Price.Fragments> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): com.garvatro.fragment.DeliveryTerms.Price.Fragments {
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DeliveryTerms.Price.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DeliveryTerms.Price.Fragments
      ) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }

  /**
   * Reads a merchandise line's __typename and stableId. Both are required, so a MerchandiseLine
   * without stableId fails with a NullPointerException.
   */
  public object AsMerchandiseLine : Adapter<com.garvatro.fragment.DeliveryTerms.AsMerchandiseLine> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "stableId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AsMerchandiseLine {
      var __typename: String? = null
      var stableId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> stableId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DeliveryTerms.AsMerchandiseLine(
        __typename = __typename!!,
        stableId = stableId!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AsMerchandiseLine
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("stableId")
      StringAdapter.toJson(writer, customScalarAdapters, value.stableId)
    }
  }

  /**
   * Has the same field set and null handling as AsIntIntervalConstraint but produces the
   * AsIntIntervalConstraint1 model used under the selected strategy.
   */
  public object AsIntIntervalConstraint1 :
      Adapter<com.garvatro.fragment.DeliveryTerms.AsIntIntervalConstraint1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "lowerBound",
      "upperBound"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AsIntIntervalConstraint1 {
      var __typename: String? = null
      var lowerBound: Int? = null
      var upperBound: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lowerBound = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> upperBound = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DeliveryTerms.AsIntIntervalConstraint1(
        __typename = __typename!!,
        lowerBound = lowerBound,
        upperBound = upperBound
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AsIntIntervalConstraint1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("lowerBound")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lowerBound)
      writer.name("upperBound")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.upperBound)
    }
  }

  /**
   * Reads the collection branch of targetMerchandise: __typename and a required linesV2 array.
   */
  public object AsFilledMerchandiseLineTargetCollection :
      Adapter<com.garvatro.fragment.DeliveryTerms.AsFilledMerchandiseLineTargetCollection> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "linesV2"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DeliveryTerms.AsFilledMerchandiseLineTargetCollection {
      var __typename: String? = null
      var linesV2: List<com.garvatro.fragment.DeliveryTerms.LinesV2>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each element is buffered because LinesV2 rewinds. An empty array is accepted and gives
          // an empty list, while an absent key fails at the !! below.
          1 -> linesV2 =
              LinesV2.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.DeliveryTerms.AsFilledMerchandiseLineTargetCollection(
        __typename = __typename!!,
        linesV2 = linesV2!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DeliveryTerms.AsFilledMerchandiseLineTargetCollection
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("linesV2")
      // Writes linesV2 back through the same buffered list wrapper, so each line is written as its
      // own object with __typename first.
      LinesV2.obj(true).list().toJson(writer, customScalarAdapters, value.linesV2)
    }
  }
}
