/*
 * Converts the MerchandiseTerms GraphQL fragment between Apollo JSON streams and its Kotlin model
 * classes. The top adapter reads only __typename, then rewinds and re-reads the same object
 * through each type-specific adapter whose type condition matches. The filled shape hands its
 * amount fields and lines to nested adapters. Each of those reads what it needs, rewinds, and
 * passes the whole object to a fragment adapter from MoneyConstraintImpl_ResponseAdapter or
 * MerchandiseLineImpl_ResponseAdapter. Writing mirrors reading: each adapter emits its names into
 * the object that its caller has already opened.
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Nested adapters refer to one another by simple name, so MerchandiseTerms.fromJson resolves
 * AsPendingTerms to the sibling object below, not to the model class.
 */
object MerchandiseTermsImpl_ResponseAdapter {
  object MerchandiseTerms : Adapter<com.garvatro.fragment.MerchandiseTerms> {
    /**
     * Only __typename is selected here because every concrete field is read later by a branch
     * adapter after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.MerchandiseTerms {
      var __typename: String? = null
      var _asPendingTerms: com.garvatro.fragment.MerchandiseTerms.AsPendingTerms? = null
      var _asFilledMerchandiseTerms: com.garvatro.fragment.MerchandiseTerms.AsFilledMerchandiseTerms? = null

      // selectName returns the position of the next matching key in RESPONSE_NAMES; any result
      // other than 0 ends the loop, and with one name this loop can only capture __typename.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Copying to a local val lets the null check smart-cast it to String; a response without
      // __typename fails here rather than producing a model with no type.
      val _typename = __typename
      if (_typename == null) {
        throw IllegalStateException("__typename was not found");
      }

      // Each matching type condition re-reads the object from its start.
      if (possibleTypes("PendingTerms").evaluate(customScalarAdapters.adapterContext.variables(),
          _typename, customScalarAdapters.adapterContext, null)) {
        // The loop above has already consumed keys, so without rewind AsPendingTerms would start
        // mid-object and lose __typename and any field read before it.
        reader.rewind()
        _asPendingTerms = AsPendingTerms.fromJson(reader, customScalarAdapters)
      }

      // For __typename "FilledMerchandiseTerms", only this branch sets a value, and asPendingTerms
      // stays null; a typename matching neither condition leaves both branches null without an
      // error.
      if (possibleTypes("FilledMerchandiseTerms").evaluate(customScalarAdapters.adapterContext.variables(),
          _typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _asFilledMerchandiseTerms = AsFilledMerchandiseTerms.fromJson(reader, customScalarAdapters)
      }

      // The returned model carries the typename plus zero, one or both branch objects, depending
      // on which conditions matched.
      return com.garvatro.fragment.MerchandiseTerms(
        __typename = _typename,
        asPendingTerms = _asPendingTerms,
        asFilledMerchandiseTerms = _asFilledMerchandiseTerms
      )
    }

    /**
     * Writes into an object the caller has opened, because no beginObject or endObject is called
     * here; the branch adapters below write their own fields into that same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.MerchandiseTerms
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null branch writes nothing, so the output holds only the fields of the branches that
      // were read.
      if (value.asPendingTerms != null) {
        AsPendingTerms.toJson(writer, customScalarAdapters, value.asPendingTerms)
      }
      if (value.asFilledMerchandiseTerms != null) {
        AsFilledMerchandiseTerms.toJson(writer, customScalarAdapters, value.asFilledMerchandiseTerms)
      }
    }
  }

  /**
   * Reads the pending shape, in which both __typename and pollDelay are required.
   */
  object AsPendingTerms : Adapter<com.garvatro.fragment.MerchandiseTerms.AsPendingTerms> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "pollDelay"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.MerchandiseTerms.AsPendingTerms {
      var __typename: String? = null
      var pollDelay: Int? = null

      // Keys may come in any order because each one is matched by its index in RESPONSE_NAMES, not
      // by position.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> pollDelay = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Either field missing from the JSON makes the !! throw a NullPointerException, so a pending
      // object without pollDelay cannot be built.
      return com.garvatro.fragment.MerchandiseTerms.AsPendingTerms(
        __typename = __typename!!,
        pollDelay = pollDelay!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.MerchandiseTerms.AsPendingTerms
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // pollDelay is written as a plain Int with no null path, matching the non-null field read
      // above.
      writer.name("pollDelay")
      IntAdapter.toJson(writer, customScalarAdapters, value.pollDelay)
    }
  }

  /**
   * Reads the filled shape: checkoutAmount and deferredAmount may be null, while merchandiseLines,
   * taxesIncluded and totalAmount are required.
   */
  object AsFilledMerchandiseTerms :
      Adapter<com.garvatro.fragment.MerchandiseTerms.AsFilledMerchandiseTerms> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "checkoutAmount",
      "deferredAmount",
      "merchandiseLines",
      "taxesIncluded",
      "totalAmount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.MerchandiseTerms.AsFilledMerchandiseTerms {
      var __typename: String? = null
      var checkoutAmount: com.garvatro.fragment.MerchandiseTerms.CheckoutAmount? = null
      var deferredAmount: com.garvatro.fragment.MerchandiseTerms.DeferredAmount? = null
      var merchandiseLines: List<com.garvatro.fragment.MerchandiseTerms.MerchandiseLine>? = null
      var taxesIncluded: Boolean? = null
      var totalAmount: com.garvatro.fragment.MerchandiseTerms.TotalAmount? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks Apollo to buffer the nested object, so the nested adapter can rewind
          // within it; nullable() lets a JSON null become a null property.
          1 -> checkoutAmount = CheckoutAmount.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> deferredAmount = DeferredAmount.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // Each element is read with a buffered object adapter; list() has no nullable wrapper,
          // so the list must be present and its items non-null.
          3 -> merchandiseLines = MerchandiseLine.obj(true).list().fromJson(reader,
              customScalarAdapters)
          4 -> taxesIncluded = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the two amounts above, totalAmount has no nullable wrapper, so the model always
          // has a total.
          5 -> totalAmount = TotalAmount.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! checks mirror the required fields; a missing merchandiseLines, taxesIncluded or
      // totalAmount key throws here.
      return com.garvatro.fragment.MerchandiseTerms.AsFilledMerchandiseTerms(
        __typename = __typename!!,
        checkoutAmount = checkoutAmount,
        deferredAmount = deferredAmount,
        merchandiseLines = merchandiseLines!!,
        taxesIncluded = taxesIncluded!!,
        totalAmount = totalAmount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.MerchandiseTerms.AsFilledMerchandiseTerms
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Through nullable(), a null checkoutAmount is written as a JSON null, so the key always
      // appears in the output.
      writer.name("checkoutAmount")
      CheckoutAmount.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.checkoutAmount)

      writer.name("deferredAmount")
      DeferredAmount.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.deferredAmount)

      writer.name("merchandiseLines")
      // Lines are written with the same buffered object adapter used for reading, giving one JSON
      // object per list element.
      MerchandiseLine.obj(true).list().toJson(writer, customScalarAdapters,
          value.merchandiseLines)

      writer.name("taxesIncluded")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.taxesIncluded)

      writer.name("totalAmount")
      TotalAmount.obj(true).toJson(writer, customScalarAdapters, value.totalAmount)
    }
  }

  /**
   * Wraps a MoneyConstraint fragment: it reads its own __typename, then passes the whole object to
   * Fragments.
   */
  object CheckoutAmount : Adapter<com.garvatro.fragment.MerchandiseTerms.CheckoutAmount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.MerchandiseTerms.CheckoutAmount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the buffered reader to the start of this object, so the fragment adapter
      // sees every key, including those skipped by the typename loop.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.garvatro.fragment.MerchandiseTerms.CheckoutAmount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.MerchandiseTerms.CheckoutAmount
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object as __typename, with no nested object
      // written for Fragments.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Fragments holds no fields of its own and delegates the whole object to
     * MoneyConstraintImpl_ResponseAdapter.
     */
    private object Fragments :
        Adapter<com.garvatro.fragment.MerchandiseTerms.CheckoutAmount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.MerchandiseTerms.CheckoutAmount.Fragments {
        // Rewinding again makes this adapter start at the object's first key, wherever its caller
        // left the reader.
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)

        return com.garvatro.fragment.MerchandiseTerms.CheckoutAmount.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.MerchandiseTerms.CheckoutAmount.Fragments
      ) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }

  /**
   * Same structure as CheckoutAmount: typename first, then the whole object is read again as a
   * MoneyConstraint.
   */
  object DeferredAmount : Adapter<com.garvatro.fragment.MerchandiseTerms.DeferredAmount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.MerchandiseTerms.DeferredAmount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the MoneyConstraint adapter would see only keys that come after the
      // typename loop stopped.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.garvatro.fragment.MerchandiseTerms.DeferredAmount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.MerchandiseTerms.DeferredAmount
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Holds the MoneyConstraint read from the deferred amount object.
     */
    private object Fragments :
        Adapter<com.garvatro.fragment.MerchandiseTerms.DeferredAmount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.MerchandiseTerms.DeferredAmount.Fragments {
        // Starts the MoneyConstraint read from the object's first key.
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)

        return com.garvatro.fragment.MerchandiseTerms.DeferredAmount.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.MerchandiseTerms.DeferredAmount.Fragments
      ) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }

  /**
   * Unlike the amount adapters, this one reads no __typename itself; the element object is read
   * only through the MerchandiseLine fragment.
   */
  object MerchandiseLine : Adapter<com.garvatro.fragment.MerchandiseTerms.MerchandiseLine> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.MerchandiseTerms.MerchandiseLine {
      // Rewinding at entry means the fragment adapter always reads the element from its first key.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.garvatro.fragment.MerchandiseTerms.MerchandiseLine(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.MerchandiseTerms.MerchandiseLine
    ) {
      // Writes only the fragment's fields into the element object opened by obj(true).
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Delegates to MerchandiseLineImpl_ResponseAdapter, which reads the line's fields.
     */
    private object Fragments :
        Adapter<com.garvatro.fragment.MerchandiseTerms.MerchandiseLine.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.MerchandiseTerms.MerchandiseLine.Fragments {
        reader.rewind()
        val merchandiseLine = MerchandiseLineImpl_ResponseAdapter.MerchandiseLine.fromJson(reader,
            customScalarAdapters)

        return com.garvatro.fragment.MerchandiseTerms.MerchandiseLine.Fragments(
          merchandiseLine = merchandiseLine
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.MerchandiseTerms.MerchandiseLine.Fragments
      ) {
        MerchandiseLineImpl_ResponseAdapter.MerchandiseLine.toJson(writer, customScalarAdapters,
            value.merchandiseLine)
      }
    }
  }

  /**
   * Same typename-then-rewind flow as CheckoutAmount, for the required total.
   */
  object TotalAmount : Adapter<com.garvatro.fragment.MerchandiseTerms.TotalAmount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.MerchandiseTerms.TotalAmount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding lets Fragments read keys already passed by the typename loop.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.garvatro.fragment.MerchandiseTerms.TotalAmount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.MerchandiseTerms.TotalAmount
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Holds the MoneyConstraint read from the total amount object.
     */
    private object Fragments :
        Adapter<com.garvatro.fragment.MerchandiseTerms.TotalAmount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.MerchandiseTerms.TotalAmount.Fragments {
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)

        return com.garvatro.fragment.MerchandiseTerms.TotalAmount.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.MerchandiseTerms.TotalAmount.Fragments
      ) {
        // The MoneyConstraint writer emits its fields directly, so __typename and those fields
        // share one JSON object.
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }
}
