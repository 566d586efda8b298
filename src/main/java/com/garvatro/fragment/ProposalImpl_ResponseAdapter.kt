/*
 * Converts a proposal JSON object to and from its Kotlin model. Proposal reads or writes fourteen
 * named fields and hands each nested object to its own adapter. Each nested adapter is wrapped in
 * obj(true), which buffers the object so it can be read more than once. Nested adapters with
 * RESPONSE_NAMES first take __typename; the others go straight to their fragments. Both kinds then
 * rewind the reader and pass the same object to a private Fragments adapter, which rewinds again
 * and calls the matching ...Impl_ResponseAdapter. Writing follows the same path, putting names and
 * values into an object that the obj wrapper opens and closes.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds no mutable state of its own: each adapter works only on the reader, writer and value
 * passed into the call. The only stored value is a read-only RESPONSE_NAMES list.
 */
public object ProposalImpl_ResponseAdapter {

  /**
   * Reads and writes the members of a proposal object but never calls beginObject or endObject
   * itself. Whatever calls it must already have opened the object on the reader or writer, or must
   * wrap it in obj.
   */
  public object Proposal : Adapter<com.garvatro.fragment.Proposal> {
    /**
     * The position of each name is the number that selectName returns and that the when in
     * fromJson switches on. For example, "tax" is at index 2 and lands in the 2 branch. Inserting
     * or reordering a name without renumbering the branches would put values into the wrong
     * variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "attribution",
      "runningTotal",
      "tax",
      "delivery",
      "note",
      "merchandise",
      "subtotalBeforeTaxesAndShipping",
      "discount",
      "buyerIdentity",
      "saleAttributions",
      "nonNegotiableTerms",
      "total",
      "payment",
      "poNumber"
    )

    /**
     * Accepts the fields in any order the JSON gives them. Names not in RESPONSE_NAMES are skipped
     * by selectName. If a key appears twice, the later value overwrites the earlier one, because
     * each branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal {
      // Every slot starts as null so that a field never seen in the JSON is still null when the
      // constructor call below is reached.
      var attribution: com.garvatro.fragment.Proposal.Attribution? = null
      var runningTotal: com.garvatro.fragment.Proposal.RunningTotal? = null
      var tax: com.garvatro.fragment.Proposal.Tax? = null
      var delivery: com.garvatro.fragment.Proposal.Delivery? = null
      var note: com.garvatro.fragment.Proposal.Note? = null
      var merchandise: com.garvatro.fragment.Proposal.Merchandise? = null
      var subtotalBeforeTaxesAndShipping: com.garvatro.fragment.Proposal.SubtotalBeforeTaxesAndShipping? = null
      var discount: com.garvatro.fragment.Proposal.Discount? = null
      var buyerIdentity: com.garvatro.fragment.Proposal.BuyerIdentity? = null
      var saleAttributions: com.garvatro.fragment.Proposal.SaleAttributions? = null
      var nonNegotiableTerms: com.garvatro.fragment.Proposal.NonNegotiableTerms? = null
      var total: com.garvatro.fragment.Proposal.Total? = null
      var payment: com.garvatro.fragment.Proposal.Payment? = null
      // poNumber is the only field held as a plain String rather than as a nested object.
      var poNumber: String? = null
      // Runs once per field present in the object. It stops only when selectName reports that no
      // names are left.
      while (true) {
        // selectName returns the index of the next known name, or -1 once the object has no more
        // names, which sends control to the break.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) opens the nested object on a buffered reader. That buffering is what lets
          // the Attribution adapter call rewind, and every nested adapter here relies on it.
          0 -> attribution = Attribution.obj(true).fromJson(reader, customScalarAdapters)
          1 -> runningTotal = RunningTotal.obj(true).fromJson(reader, customScalarAdapters)
          2 -> tax = Tax.obj(true).fromJson(reader, customScalarAdapters)
          3 -> delivery = Delivery.obj(true).fromJson(reader, customScalarAdapters)
          4 -> note = Note.obj(true).fromJson(reader, customScalarAdapters)
          5 -> merchandise = Merchandise.obj(true).fromJson(reader, customScalarAdapters)
          // This branch follows the same pattern as the others. The subtotal object goes through
          // its own adapter, which rewinds the buffered reader before handing it to
          // MoneyConstraint.
          6 -> subtotalBeforeTaxesAndShipping = SubtotalBeforeTaxesAndShipping.obj(true).fromJson(reader, customScalarAdapters)
          7 -> discount = Discount.obj(true).fromJson(reader, customScalarAdapters)
          8 -> buyerIdentity = BuyerIdentity.obj(true).fromJson(reader, customScalarAdapters)
          9 -> saleAttributions = SaleAttributions.obj(true).fromJson(reader, customScalarAdapters)
          // This is the only nested field wrapped in nullable(). A JSON null here becomes a Kotlin
          // null instead of reaching the NonNegotiableTerms adapter.
          10 -> nonNegotiableTerms = NonNegotiableTerms.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> total = Total.obj(true).fromJson(reader, customScalarAdapters)
          12 -> payment = Payment.obj(true).fromJson(reader, customScalarAdapters)
          // This string may be null. A JSON null is stored as null rather than rejected.
          13 -> poNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws a NullPointerException if its field never appeared in the JSON. For
      // example, an object without "payment" leaves payment null and the build fails at that
      // argument. Only nonNegotiableTerms and poNumber may be absent or null and still produce a
      // Proposal.
      return com.garvatro.fragment.Proposal(
        attribution = attribution!!,
        runningTotal = runningTotal!!,
        tax = tax!!,
        delivery = delivery!!,
        note = note!!,
        merchandise = merchandise!!,
        subtotalBeforeTaxesAndShipping = subtotalBeforeTaxesAndShipping!!,
        discount = discount!!,
        buyerIdentity = buyerIdentity!!,
        saleAttributions = saleAttributions!!,
        nonNegotiableTerms = nonNegotiableTerms,
        total = total!!,
        payment = payment!!,
        poNumber = poNumber
      )
    }

    /**
     * Writes all fourteen fields in the same order as RESPONSE_NAMES. The two nullable fields are
     * written even when they hold null, so the output always carries every key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal,
    ) {
      // Each writer.name call must come right before the value it labels. The adapter call that
      // follows writes that value.
      writer.name("attribution")
      Attribution.obj(true).toJson(writer, customScalarAdapters, value.attribution)
      writer.name("runningTotal")
      RunningTotal.obj(true).toJson(writer, customScalarAdapters, value.runningTotal)
      writer.name("tax")
      Tax.obj(true).toJson(writer, customScalarAdapters, value.tax)
      writer.name("delivery")
      Delivery.obj(true).toJson(writer, customScalarAdapters, value.delivery)
      writer.name("note")
      Note.obj(true).toJson(writer, customScalarAdapters, value.note)
      writer.name("merchandise")
      Merchandise.obj(true).toJson(writer, customScalarAdapters, value.merchandise)
      writer.name("subtotalBeforeTaxesAndShipping")
      // The obj wrapper opens a new object for the subtotal value, so its fragment fields end up
      // nested under this name.
      SubtotalBeforeTaxesAndShipping.obj(true).toJson(writer, customScalarAdapters,
          value.subtotalBeforeTaxesAndShipping)
      writer.name("discount")
      Discount.obj(true).toJson(writer, customScalarAdapters, value.discount)
      writer.name("buyerIdentity")
      BuyerIdentity.obj(true).toJson(writer, customScalarAdapters, value.buyerIdentity)
      writer.name("saleAttributions")
      SaleAttributions.obj(true).toJson(writer, customScalarAdapters, value.saleAttributions)
      writer.name("nonNegotiableTerms")
      // nullable() writes a JSON null when value.nonNegotiableTerms is null and calls
      // NonNegotiableTerms only when it is set.
      NonNegotiableTerms.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.nonNegotiableTerms)
      writer.name("total")
      Total.obj(true).toJson(writer, customScalarAdapters, value.total)
      writer.name("payment")
      Payment.obj(true).toJson(writer, customScalarAdapters, value.payment)
      writer.name("poNumber")
      // Writes either the string or a JSON null, matching how fromJson reads this field.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.poNumber)
    }
  }

  /**
   * Has no fields of its own. The whole attribution object is read and written by the fragment
   * adapter.
   */
  public object Attribution : Adapter<com.garvatro.fragment.Proposal.Attribution> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.Attribution {
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Proposal.Attribution(
        fragments = fragments
      )
    }

    /**
     * Writes no key of its own. Everything in the attribution object comes from the fragment
     * adapter, inside the object that obj(true) opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.Attribution,
    ) {

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private, so it is reached only through Attribution's fromJson and toJson.
     */
    private object Fragments : Adapter<com.garvatro.fragment.Proposal.Attribution.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.Attribution.Fragments {
        // Rewinds to the first field so the fragment adapter sees the whole object, however far
        // the caller had already read.
        reader.rewind()
        // The entire attribution object is decoded by AttributionImpl_ResponseAdapter. Its result
        // becomes the only member of Fragments.
        val attribution = AttributionImpl_ResponseAdapter.Attribution.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.Attribution.Fragments(
          attribution = attribution
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.Attribution.Fragments,
      ) {

        // Writes the fragment's fields straight into the enclosing object without adding a key for
        // the fragment itself.
        AttributionImpl_ResponseAdapter.Attribution.toJson(writer, customScalarAdapters, value.attribution)
      }
    }
  }

  /**
   * Reads the same object in two passes. The first pass picks out __typename. The second rewinds
   * to the start and gives every field, including __typename again, to
   * MoneyConstraintImpl_ResponseAdapter.
   */
  public object RunningTotal : Adapter<com.garvatro.fragment.Proposal.RunningTotal> {
    /**
     * Has only one name, so selectName returns 0 for "__typename" and -1 once the object is used
     * up. Every other key is skipped in this first pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.RunningTotal {
      // Stays null if the object has no "__typename" key, which makes the !! below throw.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter takes a non-null string, unlike the NullableStringAdapter used for
          // poNumber.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has run to the end of the object, so the reader must return to the start before
      // the fragment pass can see any field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      // __typename!! fails with a NullPointerException when the key was missing, even if the
      // fragment pass succeeded.
      return com.garvatro.fragment.Proposal.RunningTotal(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.RunningTotal,
    ) {
      // __typename is written first, then the fragment adapter adds its own keys to the same
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Wraps the MoneyConstraint fragment. RunningTotal, SubtotalBeforeTaxesAndShipping and Total
     * each have their own private copy of this same pattern.
     */
    private object Fragments : Adapter<com.garvatro.fragment.Proposal.RunningTotal.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.RunningTotal.Fragments {
        // The caller has just rewound, and rewinding again leaves the reader at the first field
        // either way.
        reader.rewind()
        // Reads the full object, not only what the first pass skipped, so it can also see
        // __typename and any other field.
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.RunningTotal.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.RunningTotal.Fragments,
      ) {

        // Adds the MoneyConstraint keys after the __typename already written by
        // RunningTotal.toJson.
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters, value.moneyConstraint)
      }
    }
  }

  /**
   * Uses the same two-pass read as RunningTotal: first __typename, then a rewind and a full pass
   * by TaxTermsImpl_ResponseAdapter.
   */
  public object Tax : Adapter<com.garvatro.fragment.Proposal.Tax> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.Tax {
      var __typename: String? = null
      // Keys such as the tax terms are passed over here and read again after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment adapter would start at the end of the object and find no
      // fields.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Proposal.Tax(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.Tax,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.Tax.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.Tax.Fragments {
        reader.rewind()
        // The fragment adapter gets the whole tax object from its first field.
        val taxTerms = TaxTermsImpl_ResponseAdapter.TaxTerms.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.Tax.Fragments(
          taxTerms = taxTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.Tax.Fragments,
      ) {

        // Writes the tax-terms keys after __typename, in one shared object.
        TaxTermsImpl_ResponseAdapter.TaxTerms.toJson(writer, customScalarAdapters, value.taxTerms)
      }
    }
  }

  /**
   * Same shape as Tax, with DeliveryTermsImpl_ResponseAdapter doing the second pass over the
   * delivery object.
   */
  public object Delivery : Adapter<com.garvatro.fragment.Proposal.Delivery> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.Delivery {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the buffered reader to the object's first field for the fragment pass.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      // Requires both a __typename and a decoded fragment. A missing __typename still throws here.
      return com.garvatro.fragment.Proposal.Delivery(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.Delivery,
    ) {
      // toJson mirrors fromJson: __typename first, then the fragment's fields.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.Delivery.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.Delivery.Fragments {
        reader.rewind()
        // Decodes the delivery object as the DeliveryTerms fragment.
        val deliveryTerms = DeliveryTermsImpl_ResponseAdapter.DeliveryTerms.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.Delivery.Fragments(
          deliveryTerms = deliveryTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.Delivery.Fragments,
      ) {

        DeliveryTermsImpl_ResponseAdapter.DeliveryTerms.toJson(writer, customScalarAdapters, value.deliveryTerms)
      }
    }
  }

  /**
   * Like Attribution, it has no __typename pass and hands the whole note object to
   * NoteImpl_ResponseAdapter.
   */
  public object Note : Adapter<com.garvatro.fragment.Proposal.Note> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.Note {
      // Nothing has been read from the object yet, so this rewind only ensures the fragment starts
      // at its first field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Proposal.Note(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.Note,
    ) {

      // The note object's keys all come from the fragment adapter.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.Note.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.Note.Fragments {
        reader.rewind()
        // The result becomes the only member of Note.Fragments.
        val note = NoteImpl_ResponseAdapter.Note.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.Note.Fragments(
          note = note
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.Note.Fragments,
      ) {

        NoteImpl_ResponseAdapter.Note.toJson(writer, customScalarAdapters, value.note)
      }
    }
  }

  /**
   * Takes __typename in a first pass, then rewinds so MerchandiseTermsImpl_ResponseAdapter can
   * read the whole merchandise object.
   */
  public object Merchandise : Adapter<com.garvatro.fragment.Proposal.Merchandise> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.Merchandise {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same rewind step as the other two-pass adapters. Removing it would leave the fragment
      // adapter with nothing to read.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Proposal.Merchandise(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.Merchandise,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.Merchandise.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.Merchandise.Fragments {
        reader.rewind()
        // Decodes the merchandise object as the MerchandiseTerms fragment.
        val merchandiseTerms = MerchandiseTermsImpl_ResponseAdapter.MerchandiseTerms.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.Merchandise.Fragments(
          merchandiseTerms = merchandiseTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.Merchandise.Fragments,
      ) {

        MerchandiseTermsImpl_ResponseAdapter.MerchandiseTerms.toJson(writer, customScalarAdapters, value.merchandiseTerms)
      }
    }
  }

  /**
   * Reuses the MoneyConstraint fragment, like RunningTotal and Total, through its own private
   * Fragments object.
   */
  public object SubtotalBeforeTaxesAndShipping : Adapter<com.garvatro.fragment.Proposal.SubtotalBeforeTaxesAndShipping> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.SubtotalBeforeTaxesAndShipping {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the first field so MoneyConstraint sees every key, not just the ones left after
      // __typename.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Proposal.SubtotalBeforeTaxesAndShipping(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.SubtotalBeforeTaxesAndShipping,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.SubtotalBeforeTaxesAndShipping.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.SubtotalBeforeTaxesAndShipping.Fragments {
        reader.rewind()
        // Sees the same object the first pass walked, including the key the first pass already
        // read.
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.SubtotalBeforeTaxesAndShipping.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.SubtotalBeforeTaxesAndShipping.Fragments,
      ) {

        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters, value.moneyConstraint)
      }
    }
  }

  /**
   * Has no fields of its own. DiscountTermsImpl_ResponseAdapter reads and writes the entire
   * discount object.
   */
  public object Discount : Adapter<com.garvatro.fragment.Proposal.Discount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.Discount {
      // The reader has only just entered the object. Rewinding makes sure the fragment starts at
      // its first field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Proposal.Discount(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.Discount,
    ) {

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.Discount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.Discount.Fragments {
        reader.rewind()
        // Decodes the discount object as the DiscountTerms fragment.
        val discountTerms = DiscountTermsImpl_ResponseAdapter.DiscountTerms.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.Discount.Fragments(
          discountTerms = discountTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.Discount.Fragments,
      ) {

        DiscountTermsImpl_ResponseAdapter.DiscountTerms.toJson(writer, customScalarAdapters, value.discountTerms)
      }
    }
  }

  /**
   * Reads __typename in a first pass, then rewinds so BuyerIdentityTermsImpl_ResponseAdapter can
   * read the whole buyer-identity object.
   */
  public object BuyerIdentity : Adapter<com.garvatro.fragment.Proposal.BuyerIdentity> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.BuyerIdentity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Back to the first field for the fragment pass.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Proposal.BuyerIdentity(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.BuyerIdentity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.BuyerIdentity.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.BuyerIdentity.Fragments {
        reader.rewind()
        // Decodes the buyer-identity object as the BuyerIdentityTerms fragment.
        val buyerIdentityTerms = BuyerIdentityTermsImpl_ResponseAdapter.BuyerIdentityTerms.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.BuyerIdentity.Fragments(
          buyerIdentityTerms = buyerIdentityTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.BuyerIdentity.Fragments,
      ) {

        BuyerIdentityTermsImpl_ResponseAdapter.BuyerIdentityTerms.toJson(writer, customScalarAdapters, value.buyerIdentityTerms)
      }
    }
  }

  /**
   * Has no fields of its own. SaleAttributionsImpl_ResponseAdapter handles the whole object.
   */
  public object SaleAttributions : Adapter<com.garvatro.fragment.Proposal.SaleAttributions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.SaleAttributions {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Proposal.SaleAttributions(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.SaleAttributions,
    ) {

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.SaleAttributions.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.SaleAttributions.Fragments {
        reader.rewind()
        // The nested adapter shares this class's name but is the one in
        // SaleAttributionsImpl_ResponseAdapter, not this object.
        val saleAttributions = SaleAttributionsImpl_ResponseAdapter.SaleAttributions.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.SaleAttributions.Fragments(
          saleAttributions = saleAttributions
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.SaleAttributions.Fragments,
      ) {

        SaleAttributionsImpl_ResponseAdapter.SaleAttributions.toJson(writer, customScalarAdapters, value.saleAttributions)
      }
    }
  }

  /**
   * Proposal calls this adapter only when the field is not JSON null, because nullable() handles
   * null first.
   */
  public object NonNegotiableTerms : Adapter<com.garvatro.fragment.Proposal.NonNegotiableTerms> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.NonNegotiableTerms {
      // Moves to the first field so NonNegotiableTermsImpl_ResponseAdapter reads the whole object.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Proposal.NonNegotiableTerms(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.NonNegotiableTerms,
    ) {

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.NonNegotiableTerms.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.NonNegotiableTerms.Fragments {
        reader.rewind()
        val nonNegotiableTerms = NonNegotiableTermsImpl_ResponseAdapter.NonNegotiableTerms.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.NonNegotiableTerms.Fragments(
          nonNegotiableTerms = nonNegotiableTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.NonNegotiableTerms.Fragments,
      ) {

        // This runs only for a non-null value; nullable() in Proposal.toJson writes the null case.
        NonNegotiableTermsImpl_ResponseAdapter.NonNegotiableTerms.toJson(writer, customScalarAdapters, value.nonNegotiableTerms)
      }
    }
  }

  /**
   * Reads __typename first, then rewinds and reads the whole total object as the MoneyConstraint
   * fragment.
   */
  public object Total : Adapter<com.garvatro.fragment.Proposal.Total> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.Total {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets MoneyConstraint reread the object from its first field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.Proposal.Total(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.Total,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.Total.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.Total.Fragments {
        reader.rewind()
        // Total, RunningTotal and SubtotalBeforeTaxesAndShipping all decode through this same
        // MoneyConstraint adapter.
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.Total.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.Total.Fragments,
      ) {

        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters, value.moneyConstraint)
      }
    }
  }

  /**
   * The last two-pass adapter: __typename first, then PaymentTermsImpl_ResponseAdapter over the
   * whole payment object.
   */
  public object Payment : Adapter<com.garvatro.fragment.Proposal.Payment> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.Proposal.Payment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the first field for the payment-terms pass.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      // Throws if "__typename" was missing, because of the !! on that argument.
      return com.garvatro.fragment.Proposal.Payment(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Proposal.Payment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.Proposal.Payment.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.Proposal.Payment.Fragments {
        reader.rewind()
        // Decodes the payment object as the PaymentTerms fragment.
        val paymentTerms = PaymentTermsImpl_ResponseAdapter.PaymentTerms.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.Proposal.Payment.Fragments(
          paymentTerms = paymentTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.Proposal.Payment.Fragments,
      ) {

        // Writes the payment-terms keys after __typename, in one shared object.
        PaymentTermsImpl_ResponseAdapter.PaymentTerms.toJson(writer, customScalarAdapters, value.paymentTerms)
      }
    }
  }
}
