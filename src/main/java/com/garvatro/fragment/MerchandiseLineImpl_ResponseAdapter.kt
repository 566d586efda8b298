/*
 * Converts merchandise-line JSON to and from MerchandiseLine model objects through a tree of
 * Apollo Adapter objects, one per nested model type. MerchandiseLine.fromJson walks the top-level
 * keys and hands each nested object to the adapter for that object. Polymorphic holders read
 * __typename first, then rewind and re-read the same object for each type condition that matches.
 * Fragment holders rewind and delegate to another fragment's adapter, such as Money, Image or
 * MerchandisePropertyValue. Rewinding works only because every adapter that rewinds is reached
 * through obj(true), which buffers the object first; Option and Product never rewind and are
 * wrapped with plain obj(). Each toJson mirrors its fromJson, writing fields in RESPONSE_NAMES
 * order and letting fragment adapters write into the object that is already open.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Nests every adapter as a sibling object so each one can name the others directly; for example,
 * MerchandiseLine refers to TotalAmount and Merchandise without a prefix.
 */
object MerchandiseLineImpl_ResponseAdapter {
  /**
   * Root adapter. fromJson never calls beginObject and toJson never calls beginObject, so the
   * caller or an obj() wrapper must supply the braces around the fields read and written here.
   */
  object MerchandiseLine : Adapter<com.garvatro.fragment.MerchandiseLine> {
    /**
     * Order matters: selectName returns a position in this list, and the when branches below are
     * keyed on those positions. For example, "lineComponents" is 3, so inserting a name earlier
     * would shift every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("stableId", "totalAmount", "quantity", "lineComponents", "lineAllocations", "merchandise")

    /**
     * Collects each field into a nullable local in whatever order the JSON gives the keys, then
     * builds the model once the object is exhausted. A repeated key simply overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine {
      var _stableId: String? = null
      var _totalAmount: com.garvatro.fragment.MerchandiseLine.TotalAmount? = null
      var _quantity: com.garvatro.fragment.MerchandiseLine.Quantity? = null
      var _lineComponents: List<com.garvatro.fragment.MerchandiseLine.LineComponent>? = null
      var _lineAllocations: List<com.garvatro.fragment.MerchandiseLine.LineAllocation>? = null
      var _merchandise: com.garvatro.fragment.MerchandiseLine.Merchandise? = null
      // selectName skips keys that are not in RESPONSE_NAMES together with their values, and
      // returns -1 when the object has no more names; -1 falls into else and leaves the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a non-null string, so a JSON null here fails inside the adapter
          // rather than at the !! further down.
          0 -> _stableId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole nested object before TotalAmount reads it; without that
          // buffering, the rewind() calls in TotalAmount and its Fragments could not return to the
          // first key.
          1 -> _totalAmount = TotalAmount.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _quantity = Quantity.obj(true).fromJson(reader, customScalarAdapters)
          // Every array element goes through the same buffered object adapter. An empty array
          // gives an empty list, which still passes the !! check below.
          3 -> _lineComponents = LineComponent.obj(true).list().fromJson(reader, customScalarAdapters)
          4 -> _lineAllocations = LineAllocation.obj(true).list().fromJson(reader, customScalarAdapters)
          5 -> _merchandise = Merchandise.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException when its key never appeared, so all six fields are
      // required and a missing key has no default.
      return com.garvatro.fragment.MerchandiseLine(
        stableId = _stableId!!,
        totalAmount = _totalAmount!!,
        quantity = _quantity!!,
        lineComponents = _lineComponents!!,
        lineAllocations = _lineAllocations!!,
        merchandise = _merchandise!!
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, so output read back by fromJson lands in the same
     * branches. The nested values get their braces from their obj() wrappers.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine) {
      writer.name("stableId")
      StringAdapter.toJson(writer, customScalarAdapters, value.stableId)
      writer.name("totalAmount")
      // The same buffered wrapper used for reading also opens and closes the nested object here,
      // so TotalAmount.toJson only writes names and values.
      TotalAmount.obj(true).toJson(writer, customScalarAdapters, value.totalAmount)
      writer.name("quantity")
      Quantity.obj(true).toJson(writer, customScalarAdapters, value.quantity)
      writer.name("lineComponents")
      // The list wrapper writes a JSON array and passes each element through the buffered object
      // adapter.
      LineComponent.obj(true).list().toJson(writer, customScalarAdapters, value.lineComponents)
      writer.name("lineAllocations")
      LineAllocation.obj(true).list().toJson(writer, customScalarAdapters, value.lineAllocations)
      writer.name("merchandise")
      Merchandise.obj(true).toJson(writer, customScalarAdapters, value.merchandise)
    }
  }

  /**
   * Holder whose only own field is __typename; the rest of the JSON object is read again as the
   * MoneyConstraint fragment.
   */
  object TotalAmount : Adapter<com.garvatro.fragment.MerchandiseLine.TotalAmount> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads __typename first so a missing one fails with a clear message, then rewinds so that
     * Fragments sees the object from its first key.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.TotalAmount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException with this message, so no fragment is read for an object
      // that has no __typename.
      check(__typename != null) { "__typename was not found" }
      // The loop above consumed every key. Without this rewind the fragment adapter would start at
      // the end of the object and find no fields.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.TotalAmount(
        __typename = __typename,
        fragments = fragments
      )
    }

    /**
     * Writes __typename, then lets Fragments add the fragment's fields to the same object. The
     * output is one flat object, not a nested "fragments" key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.TotalAmount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private bridge to the shared MoneyConstraint adapter. The Fragments model has no JSON object
     * of its own; it reads and writes the holder's object.
     */
    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.TotalAmount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.TotalAmount.Fragments {
        // Rewinds again even though TotalAmount already did, so the fragment read does not depend
        // on where the caller left the reader.
        reader.rewind()
        // Parses the very object TotalAmount just scanned, this time as a complete MoneyConstraint
        // fragment.
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.TotalAmount.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      /**
       * Calls no name(): the fragment adapter writes its own keys straight into the object that
       * TotalAmount.toJson has open.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.TotalAmount.Fragments) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters, value.moneyConstraint)
      }
    }
  }

  /**
   * Holder for a field whose concrete type is known only from __typename. The typed view is filled
   * for one type name only, and the holder is returned either way.
   */
  object Quantity : Adapter<com.garvatro.fragment.MerchandiseLine.Quantity> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Quantity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails with IllegalStateException before any type condition is evaluated, because
      // possibleTypes needs a real typename to compare.
      check(__typename != null) { "__typename was not found" }

      // Stays null unless the type condition below matches.
      var _asProposalMerchandiseQuantityByItem: com.garvatro.fragment.MerchandiseLine.AsProposalMerchandiseQuantityByItem? = null
      // possibleTypes builds a condition that holds when __typename is one of the listed names.
      // For example, "ProposalMerchandiseQuantityByItem" fills the view; any other typename leaves
      // it null and still returns the Quantity.
      if (possibleTypes("ProposalMerchandiseQuantityByItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The loop consumed the object, so the reader is rewound before the typed adapter reads it
        // again from the first key.
        reader.rewind()
        _asProposalMerchandiseQuantityByItem = AsProposalMerchandiseQuantityByItem.fromJson(reader, customScalarAdapters)
      }

      return com.garvatro.fragment.MerchandiseLine.Quantity(
        __typename = __typename,
        asProposalMerchandiseQuantityByItem = _asProposalMerchandiseQuantityByItem
      )
    }

    /**
     * Writes the typed view only when it is present. Its adapter writes __typename once more,
     * along with items, into the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Quantity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asProposalMerchandiseQuantityByItem != null) {
        AsProposalMerchandiseQuantityByItem.toJson(writer, customScalarAdapters, value.asProposalMerchandiseQuantityByItem)
      }
    }
  }

  /**
   * Typed view read over the same object as Quantity; it reads __typename again as one of its own
   * fields.
   */
  object AsProposalMerchandiseQuantityByItem : Adapter<com.garvatro.fragment.MerchandiseLine.AsProposalMerchandiseQuantityByItem> {
    /**
     * Position 0 is __typename and position 1 is items, matching the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.AsProposalMerchandiseQuantityByItem {
      var ___typename: String? = null
      var _items: com.garvatro.fragment.MerchandiseLine.Items? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Items is polymorphic and rewinds, so it needs the buffered obj(true) wrapper.
          1 -> _items = Items.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: a missing items key throws NullPointerException here, even
      // though Quantity has already accepted the typename.
      return com.garvatro.fragment.MerchandiseLine.AsProposalMerchandiseQuantityByItem(
        __typename = ___typename!!,
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.AsProposalMerchandiseQuantityByItem) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("items")
      Items.obj(true).toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Same pattern as Quantity one level deeper: the typed view is filled only when __typename is
   * IntValueConstraint.
   */
  object Items : Adapter<com.garvatro.fragment.MerchandiseLine.Items> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Items {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in the other holders, the typename must be present before the condition below is
      // evaluated.
      check(__typename != null) { "__typename was not found" }

      var _asIntValueConstraint: com.garvatro.fragment.MerchandiseLine.AsIntValueConstraint? = null
      // For example, typename IntValueConstraint with "value": 3 gives asIntValueConstraint.value
      // = 3; any other typename gives asIntValueConstraint = null.
      if (possibleTypes("IntValueConstraint").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinds because the typed adapter must see __typename and value from the first key.
        reader.rewind()
        _asIntValueConstraint = AsIntValueConstraint.fromJson(reader, customScalarAdapters)
      }

      return com.garvatro.fragment.MerchandiseLine.Items(
        __typename = __typename,
        asIntValueConstraint = _asIntValueConstraint
      )
    }

    /**
     * Mirrors fromJson: __typename is always written, and the typed view adds its fields only when
     * it is non-null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Items) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asIntValueConstraint != null) {
        AsIntValueConstraint.toJson(writer, customScalarAdapters, value.asIntValueConstraint)
      }
    }
  }

  object AsIntValueConstraint : Adapter<com.garvatro.fragment.MerchandiseLine.AsIntValueConstraint> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

    /**
     * IntAdapter reads the number as an Int. Both keys are required, so a missing one throws at
     * the !! below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.AsIntValueConstraint {
      var ___typename: String? = null
      var _value: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.MerchandiseLine.AsIntValueConstraint(
        __typename = ___typename!!,
        value = _value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.AsIntValueConstraint) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      IntAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Holder like TotalAmount, except that its fragment applies to one type only, so Fragments
   * checks __typename a second time.
   */
  object LineComponent : Adapter<com.garvatro.fragment.MerchandiseLine.LineComponent> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.LineComponent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails early here; Fragments relies on this check when it applies !! to its own copy of the
      // typename.
      check(__typename != null) { "__typename was not found" }
      // Lets Fragments start from the first key, where it reads __typename again.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.LineComponent(
        __typename = __typename,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.LineComponent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Reads __typename again rather than receiving it from LineComponent, because fromJson gets
     * only the reader and the adapters.
     */
    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.LineComponent.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.LineComponent.Fragments {
        var __typename: String? = null
        while (true) {
          // Builds a one-element name list on each call; index 0 is the only match, and every
          // other key is skipped.
          when (reader.selectName(listOf("__typename"))) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        var merchandiseBundleLineComponent: com.garvatro.fragment.MerchandiseBundleLineComponent? = null
        // The !! holds because LineComponent has already checked the typename. The fragment is set
        // only for MerchandiseBundleLineComponent and stays null for any other type.
        if (possibleTypes("MerchandiseBundleLineComponent").evaluate(customScalarAdapters.adapterContext.variables(), __typename!!, customScalarAdapters.adapterContext, null)) {
          // Rewinds a second time because the loop above consumed the object again.
          reader.rewind()
          merchandiseBundleLineComponent = MerchandiseBundleLineComponentImpl_ResponseAdapter.MerchandiseBundleLineComponent.fromJson(reader, customScalarAdapters)
        }
        return com.garvatro.fragment.MerchandiseLine.LineComponent.Fragments(
          merchandiseBundleLineComponent = merchandiseBundleLineComponent
        )
      }

      /**
       * Writes nothing when the fragment is null, so a non-matching component serializes with only
       * the __typename written by LineComponent.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.LineComponent.Fragments) {
        if (value.merchandiseBundleLineComponent != null) {
          MerchandiseBundleLineComponentImpl_ResponseAdapter.MerchandiseBundleLineComponent.toJson(writer, customScalarAdapters, value.merchandiseBundleLineComponent)
        }
      }
    }
  }

  /**
   * Has no own fields and reads no __typename; it only wraps the LineAllocationInformation
   * fragment over the element's object.
   */
  object LineAllocation : Adapter<com.garvatro.fragment.MerchandiseLine.LineAllocation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.LineAllocation {
      // Returns to the element's first key; the buffered obj(true) wrapper in MerchandiseLine
      // makes this possible.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.LineAllocation(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.LineAllocation) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.LineAllocation.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.LineAllocation.Fragments {
        reader.rewind()
        // Parses the whole allocation object as the LineAllocationInformation fragment, so that
        // fragment's adapter decides which keys are required.
        val lineAllocationInformation = LineAllocationInformationImpl_ResponseAdapter.LineAllocationInformation.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.LineAllocation.Fragments(
          lineAllocationInformation = lineAllocationInformation
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.LineAllocation.Fragments) {
        LineAllocationInformationImpl_ResponseAdapter.LineAllocationInformation.toJson(writer, customScalarAdapters, value.lineAllocationInformation)
      }
    }
  }

  /**
   * Polymorphic holder with three type conditions, each evaluated separately against the same
   * __typename.
   */
  object Merchandise : Adapter<com.garvatro.fragment.MerchandiseLine.Merchandise> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Merchandise {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) { "__typename was not found" }

      // Each condition lists a single name, so at most one view is set. For example,
      // GiftCardMerchandise fills only asGiftCardMerchandise, and an unlisted typename leaves all
      // three null while keeping __typename.
      var _asSourceProvidedMerchandise: com.garvatro.fragment.MerchandiseLine.AsSourceProvidedMerchandise? = null
      if (possibleTypes("SourceProvidedMerchandise").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Each matching branch needs its own rewind, because the loop above has left the reader at
        // the end of the object.
        reader.rewind()
        _asSourceProvidedMerchandise = AsSourceProvidedMerchandise.fromJson(reader, customScalarAdapters)
      }

      var _asGiftCardMerchandise: com.garvatro.fragment.MerchandiseLine.AsGiftCardMerchandise? = null
      if (possibleTypes("GiftCardMerchandise").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _asGiftCardMerchandise = AsGiftCardMerchandise.fromJson(reader, customScalarAdapters)
      }

      var _asContextualizedProductVariantMerchandise: com.garvatro.fragment.MerchandiseLine.AsContextualizedProductVariantMerchandise? = null
      if (possibleTypes("ContextualizedProductVariantMerchandise").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _asContextualizedProductVariantMerchandise = AsContextualizedProductVariantMerchandise.fromJson(reader, customScalarAdapters)
      }

      return com.garvatro.fragment.MerchandiseLine.Merchandise(
        __typename = __typename,
        asSourceProvidedMerchandise = _asSourceProvidedMerchandise,
        asGiftCardMerchandise = _asGiftCardMerchandise,
        asContextualizedProductVariantMerchandise = _asContextualizedProductVariantMerchandise
      )
    }

    /**
     * Writes only the non-null views; each one writes its own __typename and fields into the same
     * object after the holder's __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Merchandise) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asSourceProvidedMerchandise != null) {
        AsSourceProvidedMerchandise.toJson(writer, customScalarAdapters, value.asSourceProvidedMerchandise)
      }
      if (value.asGiftCardMerchandise != null) {
        AsGiftCardMerchandise.toJson(writer, customScalarAdapters, value.asGiftCardMerchandise)
      }
      if (value.asContextualizedProductVariantMerchandise != null) {
        AsContextualizedProductVariantMerchandise.toJson(writer, customScalarAdapters, value.asContextualizedProductVariantMerchandise)
      }
    }
  }

  /**
   * Typed view for SourceProvidedMerchandise; all six fields are required.
   */
  object AsSourceProvidedMerchandise : Adapter<com.garvatro.fragment.MerchandiseLine.AsSourceProvidedMerchandise> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "price", "title", "requiresShipping", "taxable", "properties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.AsSourceProvidedMerchandise {
      var ___typename: String? = null
      var _price: com.garvatro.fragment.MerchandiseLine.Price? = null
      var _title: String? = null
      var _requiresShipping: Boolean? = null
      var _taxable: Boolean? = null
      var _properties: List<com.garvatro.fragment.MerchandiseLine.Property>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Price rewinds to read the Money fragment, so it is wrapped with the buffered
          // obj(true).
          1 -> _price = Price.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _requiresShipping = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _taxable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Array of properties. Each element is read as its own object by Property, whose value
          // may be null.
          5 -> _properties = Property.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any of the six keys missing throws NullPointerException at its !!, including __typename.
      return com.garvatro.fragment.MerchandiseLine.AsSourceProvidedMerchandise(
        __typename = ___typename!!,
        price = _price!!,
        title = _title!!,
        requiresShipping = _requiresShipping!!,
        taxable = _taxable!!,
        properties = _properties!!
      )
    }

    /**
     * Writes every field, including the list, which may be empty, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.AsSourceProvidedMerchandise) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("price")
      Price.obj(true).toJson(writer, customScalarAdapters, value.price)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("requiresShipping")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.requiresShipping)
      writer.name("taxable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.taxable)
      writer.name("properties")
      Property.obj(true).list().toJson(writer, customScalarAdapters, value.properties)
    }
  }

  /**
   * Price has no own keys: fromJson rewinds and reads the whole object as the Money fragment.
   */
  object Price : Adapter<com.garvatro.fragment.MerchandiseLine.Price> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Price {
      reader.rewind()
      // This fragment wrapper has a single constructor argument, so the Price model is the Money
      // fragment plus nothing else.
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.Price(
        fragments = fragments
      )
    }

    /**
     * Delegates all writing to the Money adapter, so Price adds no keys of its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Price) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.Price.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Price.Fragments {
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.Price.Fragments(
          money = money
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Price.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }

  /**
   * Same Money wrapper as Price, used for the gift-card checkoutPrice field. DeferredAmount,
   * Price1, CheckoutPrice1, DeferredAmount1 and Price2 repeat it for their own model types.
   */
  object CheckoutPrice : Adapter<com.garvatro.fragment.MerchandiseLine.CheckoutPrice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.CheckoutPrice {
      // Rewinds to the first key of the buffered checkoutPrice object supplied by obj(true) in
      // AsGiftCardMerchandise.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.CheckoutPrice(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.CheckoutPrice) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.CheckoutPrice.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.CheckoutPrice.Fragments {
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.CheckoutPrice.Fragments(
          money = money
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.CheckoutPrice.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }

  /**
   * Money wrapper for the gift-card deferredAmount field; it works exactly like Price.
   */
  object DeferredAmount : Adapter<com.garvatro.fragment.MerchandiseLine.DeferredAmount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.DeferredAmount {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.DeferredAmount(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.DeferredAmount) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.DeferredAmount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.DeferredAmount.Fragments {
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.DeferredAmount.Fragments(
          money = money
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.DeferredAmount.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }

  /**
   * Money wrapper for the gift-card price field, kept apart from Price because it builds a
   * different model type.
   */
  object Price1 : Adapter<com.garvatro.fragment.MerchandiseLine.Price1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Price1 {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.Price1(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Price1) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.Price1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Price1.Fragments {
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.Price1.Fragments(
          money = money
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Price1.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }

  /**
   * Money wrapper for the contextualized variant's checkoutPrice field.
   */
  object CheckoutPrice1 : Adapter<com.garvatro.fragment.MerchandiseLine.CheckoutPrice1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.CheckoutPrice1 {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.CheckoutPrice1(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.CheckoutPrice1) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.CheckoutPrice1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.CheckoutPrice1.Fragments {
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.CheckoutPrice1.Fragments(
          money = money
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.CheckoutPrice1.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }

  /**
   * Money wrapper for the contextualized variant's deferredAmount field.
   */
  object DeferredAmount1 : Adapter<com.garvatro.fragment.MerchandiseLine.DeferredAmount1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.DeferredAmount1 {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.DeferredAmount1(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.DeferredAmount1) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.DeferredAmount1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.DeferredAmount1.Fragments {
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.DeferredAmount1.Fragments(
          money = money
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.DeferredAmount1.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }

  /**
   * Money wrapper for the contextualized variant's price field.
   */
  object Price2 : Adapter<com.garvatro.fragment.MerchandiseLine.Price2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Price2 {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.Price2(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Price2) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.Price2.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Price2.Fragments {
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.Price2.Fragments(
          money = money
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Price2.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }

  /**
   * Wraps the Image fragment. The gift-card field that uses it is nullable, so a JSON null is
   * handled before this adapter runs.
   */
  object Image : Adapter<com.garvatro.fragment.MerchandiseLine.Image> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Image {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.Image(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Image) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.Image.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Image.Fragments {
        reader.rewind()
        // Parses the whole image object with the shared Image fragment adapter, which determines
        // the required keys.
        val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.Image.Fragments(
          image = image
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Image.Fragments) {
        ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
      }
    }
  }

  /**
   * Same Image wrapper for the contextualized variant's image field, returning its own model type.
   */
  object Image1 : Adapter<com.garvatro.fragment.MerchandiseLine.Image1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Image1 {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.Image1(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Image1) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.Image1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Image1.Fragments {
        reader.rewind()
        val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.Image1.Fragments(
          image = image
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Image1.Fragments) {
        ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
      }
    }
  }

  /**
   * A named property: name and visible are required, while value may be null or absent.
   */
  object Property : Adapter<com.garvatro.fragment.MerchandiseLine.Property> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value", "visible")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Property {
      var _name: String? = null
      var _value: com.garvatro.fragment.MerchandiseLine.Value? = null
      var _visible: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() returns null for a JSON null before the buffered object adapter runs, so
          // Value.fromJson only sees real objects. For example,
          // {"name":"a","value":null,"visible":true} gives value = null.
          1 -> _value = Value.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _visible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // value is passed without !!, so both a JSON null and a missing key give null instead of an
      // exception.
      return com.garvatro.fragment.MerchandiseLine.Property(
        name = _name!!,
        value = _value,
        visible = _visible!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Property) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      // A null value is written as JSON null rather than skipped, so the key is present on output
      // either way.
      Value.obj(true).nullable().toJson(writer, customScalarAdapters, value.value)
      writer.name("visible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.visible)
    }
  }

  /**
   * Holder with __typename plus the MerchandisePropertyValue fragment read over the same object.
   */
  object Value : Adapter<com.garvatro.fragment.MerchandiseLine.Value> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Value {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Requires __typename before rewinding for the fragment; an object without one throws
      // IllegalStateException here.
      check(__typename != null) { "__typename was not found" }
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.Value(
        __typename = __typename,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Value) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Reads the whole value object as a MerchandisePropertyValue fragment after its own rewind.
     */
    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.Value.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Value.Fragments {
        reader.rewind()
        val merchandisePropertyValue = MerchandisePropertyValueImpl_ResponseAdapter.MerchandisePropertyValue.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.Value.Fragments(
          merchandisePropertyValue = merchandisePropertyValue
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Value.Fragments) {
        MerchandisePropertyValueImpl_ResponseAdapter.MerchandisePropertyValue.toJson(writer, customScalarAdapters, value.merchandisePropertyValue)
      }
    }
  }

  /**
   * Same layout as Property, used for the properties of the contextualized variant and building
   * Property1 models.
   */
  object Property1 : Adapter<com.garvatro.fragment.MerchandiseLine.Property1> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value", "visible")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Property1 {
      var _name: String? = null
      var _value: com.garvatro.fragment.MerchandiseLine.Value1? = null
      var _visible: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // As with Property, a JSON null becomes a null value without reaching Value1.
          1 -> _value = Value1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _visible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.MerchandiseLine.Property1(
        name = _name!!,
        value = _value,
        visible = _visible!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Property1) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      Value1.obj(true).nullable().toJson(writer, customScalarAdapters, value.value)
      writer.name("visible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.visible)
    }
  }

  /**
   * Same layout as Value, producing Value1 for Property1.
   */
  object Value1 : Adapter<com.garvatro.fragment.MerchandiseLine.Value1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Value1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) { "__typename was not found" }
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.MerchandiseLine.Value1(
        __typename = __typename,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Value1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.MerchandiseLine.Value1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Value1.Fragments {
        reader.rewind()
        val merchandisePropertyValue = MerchandisePropertyValueImpl_ResponseAdapter.MerchandisePropertyValue.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.MerchandiseLine.Value1.Fragments(
          merchandisePropertyValue = merchandisePropertyValue
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Value1.Fragments) {
        MerchandisePropertyValueImpl_ResponseAdapter.MerchandisePropertyValue.toJson(writer, customScalarAdapters, value.merchandisePropertyValue)
      }
    }
  }

  /**
   * Plain name/value pair that never rewinds, which is why callers wrap it with obj() without
   * buffering.
   */
  object Option : Adapter<com.garvatro.fragment.MerchandiseLine.Option> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Option {
      var _name: String? = null
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both strings are required; a missing key throws NullPointerException.
      return com.garvatro.fragment.MerchandiseLine.Option(
        name = _name!!,
        value = _value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Option) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Same layout as Option, returning Option1 for the contextualized variant.
   */
  object Option1 : Adapter<com.garvatro.fragment.MerchandiseLine.Option1> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Option1 {
      var _name: String? = null
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.MerchandiseLine.Option1(
        name = _name!!,
        value = _value!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Option1) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Product summary. id goes through NullableStringAdapter, so it alone may be null or missing;
   * productType, title and vendor are required.
   */
  object Product : Adapter<com.garvatro.fragment.MerchandiseLine.Product> {
    val RESPONSE_NAMES: List<String> = listOf("id", "productType", "title", "vendor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Product {
      var _id: String? = null
      var _productType: String? = null
      var _title: String? = null
      var _vendor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, so a missing key and an explicit null both
          // leave id null.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _productType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _vendor = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.MerchandiseLine.Product(
        id = _id,
        productType = _productType!!,
        title = _title!!,
        vendor = _vendor!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Product) {
      writer.name("id")
      // NullableStringAdapter writes JSON null for a null id, so the key is always present on
      // output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("productType")
      StringAdapter.toJson(writer, customScalarAdapters, value.productType)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("vendor")
      StringAdapter.toJson(writer, customScalarAdapters, value.vendor)
    }
  }

  /**
   * Same layout as Product, returning Product1 for the contextualized variant.
   */
  object Product1 : Adapter<com.garvatro.fragment.MerchandiseLine.Product1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "productType", "title", "vendor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.Product1 {
      var _id: String? = null
      var _productType: String? = null
      var _title: String? = null
      var _vendor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _productType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _vendor = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.MerchandiseLine.Product1(
        id = _id,
        productType = _productType!!,
        title = _title!!,
        vendor = _vendor!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.Product1) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("productType")
      StringAdapter.toJson(writer, customScalarAdapters, value.productType)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("vendor")
      StringAdapter.toJson(writer, customScalarAdapters, value.vendor)
    }
  }

  /**
   * Typed view for GiftCardMerchandise with fourteen fields; image, giftCardVariantId and subtitle
   * are the only optional ones.
   */
  object AsGiftCardMerchandise : Adapter<com.garvatro.fragment.MerchandiseLine.AsGiftCardMerchandise> {
    /**
     * The position of each name is its branch number below. For example, "giftCardVariantId" is 7
     * and "giftCardCodes" is 13.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "checkoutPrice", "deferredAmount", "image", "options", "price", "product", "giftCardVariantId", "requiresShipping", "subtitle", "taxable", "title", "giftCard", "giftCardCodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.AsGiftCardMerchandise {
      var ___typename: String? = null
      var _checkoutPrice: com.garvatro.fragment.MerchandiseLine.CheckoutPrice? = null
      var _deferredAmount: com.garvatro.fragment.MerchandiseLine.DeferredAmount? = null
      var _image: com.garvatro.fragment.MerchandiseLine.Image? = null
      var _options: List<com.garvatro.fragment.MerchandiseLine.Option>? = null
      var _price: com.garvatro.fragment.MerchandiseLine.Price1? = null
      var _product: com.garvatro.fragment.MerchandiseLine.Product? = null
      var _giftCardVariantId: String? = null
      var _requiresShipping: Boolean? = null
      var _subtitle: String? = null
      var _taxable: Boolean? = null
      var _title: String? = null
      var _giftCard: Boolean? = null
      var _giftCardCodes: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _checkoutPrice = CheckoutPrice.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _deferredAmount = DeferredAmount.obj(true).fromJson(reader, customScalarAdapters)
          // nullable() comes after obj(true), so a JSON null yields null without buffering, and a
          // real object is buffered for Image's rewind.
          3 -> _image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Option and Product never rewind, so a plain obj() wrapper is enough and the object is
          // not buffered.
          4 -> _options = Option.obj().list().fromJson(reader, customScalarAdapters)
          5 -> _price = Price1.obj(true).fromJson(reader, customScalarAdapters)
          6 -> _product = Product.obj().fromJson(reader, customScalarAdapters)
          // Optional: a JSON null or a missing key leaves giftCardVariantId null.
          7 -> _giftCardVariantId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _requiresShipping = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _taxable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _giftCard = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // A list of non-null strings; a null element fails inside StringAdapter, and an empty
          // array gives an empty list.
          13 -> _giftCardCodes = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Optional fields are passed through as they were read, and every other field throws
      // NullPointerException when its key was absent.
      return com.garvatro.fragment.MerchandiseLine.AsGiftCardMerchandise(
        __typename = ___typename!!,
        checkoutPrice = _checkoutPrice!!,
        deferredAmount = _deferredAmount!!,
        image = _image,
        options = _options!!,
        price = _price!!,
        product = _product!!,
        giftCardVariantId = _giftCardVariantId,
        requiresShipping = _requiresShipping!!,
        subtitle = _subtitle,
        taxable = _taxable!!,
        title = _title!!,
        giftCard = _giftCard!!,
        giftCardCodes = _giftCardCodes!!
      )
    }

    /**
     * Writes all fourteen keys in RESPONSE_NAMES order, writing null for the optional ones when
     * they are empty.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.AsGiftCardMerchandise) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("checkoutPrice")
      CheckoutPrice.obj(true).toJson(writer, customScalarAdapters, value.checkoutPrice)
      writer.name("deferredAmount")
      DeferredAmount.obj(true).toJson(writer, customScalarAdapters, value.deferredAmount)
      writer.name("image")
      // Writes JSON null for a missing image; otherwise writes the buffered image object.
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("options")
      Option.obj().list().toJson(writer, customScalarAdapters, value.options)
      writer.name("price")
      Price1.obj(true).toJson(writer, customScalarAdapters, value.price)
      writer.name("product")
      Product.obj().toJson(writer, customScalarAdapters, value.product)
      writer.name("giftCardVariantId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.giftCardVariantId)
      writer.name("requiresShipping")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.requiresShipping)
      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
      writer.name("taxable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.taxable)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("giftCard")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.giftCard)
      writer.name("giftCardCodes")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.giftCardCodes)
    }
  }

  /**
   * Same layout as the gift-card view plus variantId and properties. It uses the numbered sibling
   * adapters CheckoutPrice1, DeferredAmount1, Image1, Option1, Price2, Product1 and Property1 for
   * its own model types.
   */
  object AsContextualizedProductVariantMerchandise : Adapter<com.garvatro.fragment.MerchandiseLine.AsContextualizedProductVariantMerchandise> {
    /**
     * Inserting "variantId" at 3 shifts later positions against the gift-card list. For example,
     * "title" is 12 here but 11 in AsGiftCardMerchandise, so the branches cannot be shared.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "checkoutPrice", "deferredAmount", "variantId", "image", "options", "price", "product", "properties", "requiresShipping", "subtitle", "taxable", "title", "giftCard", "giftCardCodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.MerchandiseLine.AsContextualizedProductVariantMerchandise {
      var ___typename: String? = null
      var _checkoutPrice: com.garvatro.fragment.MerchandiseLine.CheckoutPrice1? = null
      var _deferredAmount: com.garvatro.fragment.MerchandiseLine.DeferredAmount1? = null
      var _variantId: String? = null
      var _image: com.garvatro.fragment.MerchandiseLine.Image1? = null
      var _options: List<com.garvatro.fragment.MerchandiseLine.Option1>? = null
      var _price: com.garvatro.fragment.MerchandiseLine.Price2? = null
      var _product: com.garvatro.fragment.MerchandiseLine.Product1? = null
      var _properties: List<com.garvatro.fragment.MerchandiseLine.Property1>? = null
      var _requiresShipping: Boolean? = null
      var _subtitle: String? = null
      var _taxable: Boolean? = null
      var _title: String? = null
      var _giftCard: Boolean? = null
      var _giftCardCodes: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _checkoutPrice = CheckoutPrice1.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _deferredAmount = DeferredAmount1.obj(true).fromJson(reader, customScalarAdapters)
          // Unlike giftCardVariantId in the gift-card view, variantId goes through StringAdapter
          // and is required.
          3 -> _variantId = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _image = Image1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _options = Option1.obj().list().fromJson(reader, customScalarAdapters)
          6 -> _price = Price2.obj(true).fromJson(reader, customScalarAdapters)
          7 -> _product = Product1.obj().fromJson(reader, customScalarAdapters)
          // Each element is read by Property1, whose value may be null; the list itself is
          // required but may be empty.
          8 -> _properties = Property1.obj(true).list().fromJson(reader, customScalarAdapters)
          9 -> _requiresShipping = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _taxable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _giftCard = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _giftCardCodes = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in the gift-card view, only image and subtitle may be null; every other absent key
      // throws NullPointerException at its !!.
      return com.garvatro.fragment.MerchandiseLine.AsContextualizedProductVariantMerchandise(
        __typename = ___typename!!,
        checkoutPrice = _checkoutPrice!!,
        deferredAmount = _deferredAmount!!,
        variantId = _variantId!!,
        image = _image,
        options = _options!!,
        price = _price!!,
        product = _product!!,
        properties = _properties!!,
        requiresShipping = _requiresShipping!!,
        subtitle = _subtitle,
        taxable = _taxable!!,
        title = _title!!,
        giftCard = _giftCard!!,
        giftCardCodes = _giftCardCodes!!
      )
    }

    /**
     * Writes all fifteen keys in RESPONSE_NAMES order, including variantId, so the output reads
     * back through the same branches.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.MerchandiseLine.AsContextualizedProductVariantMerchandise) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("checkoutPrice")
      CheckoutPrice1.obj(true).toJson(writer, customScalarAdapters, value.checkoutPrice)
      writer.name("deferredAmount")
      DeferredAmount1.obj(true).toJson(writer, customScalarAdapters, value.deferredAmount)
      writer.name("variantId")
      StringAdapter.toJson(writer, customScalarAdapters, value.variantId)
      writer.name("image")
      Image1.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("options")
      Option1.obj().list().toJson(writer, customScalarAdapters, value.options)
      writer.name("price")
      Price2.obj(true).toJson(writer, customScalarAdapters, value.price)
      writer.name("product")
      Product1.obj().toJson(writer, customScalarAdapters, value.product)
      writer.name("properties")
      // Writes the properties array with a JSON null for each absent value, as Property1.toJson
      // does.
      Property1.obj(true).list().toJson(writer, customScalarAdapters, value.properties)
      writer.name("requiresShipping")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.requiresShipping)
      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
      writer.name("taxable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.taxable)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("giftCard")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.giftCard)
      writer.name("giftCardCodes")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.giftCardCodes)
    }
  }
}
