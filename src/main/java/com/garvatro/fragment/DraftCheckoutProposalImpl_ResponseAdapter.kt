/*
 * Converts a draft checkout proposal between its JSON response form and Kotlin objects, in both
 * directions. The top-level adapter walks the proposal's JSON object one field at a time and sends
 * each known name to a nested adapter wrapped with obj(true). That wrapper opens the sub-object
 * and buffers it, so the nested adapter can rewind over it. Each nested adapter either reads
 * __typename first or rewinds at once, then passes the same buffered object to a private Fragments
 * adapter that calls a shared fragment adapter defined outside this object. Writing mirrors
 * reading: names are emitted in the order of RESPONSE_NAMES, and each sub-object is written by the
 * same wrapped adapter that reads it.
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
 * Holds one adapter per selected field of the proposal plus the adapter for the proposal itself.
 * None of these singletons holds mutable state, so one instance serves every parse and every
 * write, from any caller.
 */
object DraftCheckoutProposalImpl_ResponseAdapter {
  /**
   * Reads and writes the proposal's own JSON object but never calls beginObject or endObject. Its
   * caller must therefore place the reader inside the object before fromJson and open the writer's
   * object around toJson.
   */
  object DraftCheckoutProposal : Adapter<com.garvatro.fragment.DraftCheckoutProposal> {
    /**
     * The index that selectName returns is a position in this list, and the when branches below
     * are numbered to match. Inserting or reordering a name shifts every branch after it. For
     * example, "note" sits at position 5 and is read by branch 5, and "poNumber" is position 15,
     * the last.
     */
    val RESPONSE_NAMES: List<String> = listOf("attribution", "transformerFingerprintV2",
        "runningTotal", "tax", "delivery", "note", "merchandise", "subtotalBeforeTaxesAndShipping",
        "discount", "deliveryDiscount", "buyerIdentity", "saleAttributions",
        "nonNegotiableTerms", "payment", "total", "poNumber")

    /**
     * Declares one nullable local per field and fills them in whatever order the fields arrive. It
     * builds the proposal only once selectName stops returning a list index. A name that appears
     * twice keeps its last value, because each branch simply overwrites its local.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal {
      // Every local starts as null so that a field missing from the JSON stays null. The
      // constructor call at the end decides which of them may remain null and which must have been
      // read.
      var attribution: com.garvatro.fragment.DraftCheckoutProposal.Attribution? = null
      var transformerFingerprintV2: String? = null
      var runningTotal: com.garvatro.fragment.DraftCheckoutProposal.RunningTotal? = null
      var tax: com.garvatro.fragment.DraftCheckoutProposal.Tax? = null
      var delivery: com.garvatro.fragment.DraftCheckoutProposal.Delivery? = null
      var note: com.garvatro.fragment.DraftCheckoutProposal.Note? = null
      var merchandise: com.garvatro.fragment.DraftCheckoutProposal.Merchandise? = null
      // The type is split over lines only for length; like every other object-valued local, it is
      // nullable until the loop assigns it.
      var subtotalBeforeTaxesAndShipping:
          com.garvatro.fragment.DraftCheckoutProposal.SubtotalBeforeTaxesAndShipping?
          = null
      var discount: com.garvatro.fragment.DraftCheckoutProposal.Discount? = null
      var deliveryDiscount: com.garvatro.fragment.DraftCheckoutProposal.DeliveryDiscount? = null
      var buyerIdentity: com.garvatro.fragment.DraftCheckoutProposal.BuyerIdentity? = null
      var saleAttributions:
          com.garvatro.fragment.DraftCheckoutProposal.SaleAttributions?
          = null
      var nonNegotiableTerms:
          com.garvatro.fragment.DraftCheckoutProposal.NonNegotiableTerms?
          = null
      var payment: com.garvatro.fragment.DraftCheckoutProposal.Payment? = null
      var total: com.garvatro.fragment.DraftCheckoutProposal.Total? = null
      // Declared as a plain nullable String, like transformerFingerprintV2, because both are read
      // with NullableStringAdapter rather than an object adapter.
      var poNumber: String? = null
      // Each pass handles one name/value pair. selectName consumes the name and the chosen branch
      // consumes the value, so a branch that read nothing would leave the reader misaligned for
      // the next name.
      while(true) {
        // Any result that is not one of the sixteen indices falls to the else branch and ends the
        // loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) opens the nested JSON object and buffers it, then closes it once the
          // Attribution adapter returns. The buffering lets that adapter call rewind on the reader
          // it receives.
          0 ->
          attribution = Attribution.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          // Accepts either a string or JSON null, which matches the nullable constructor parameter
          // for this field below.
          1 -> transformerFingerprintV2 = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // runningTotal, subtotalBeforeTaxesAndShipping and total all end up in
          // MoneyConstraintImpl_ResponseAdapter through their Fragments adapters. A change to that
          // shared adapter therefore affects all three fields at once.
          2 ->
          runningTotal = RunningTotal.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          // Each branch builds its obj(true) wrapper at the point of use, so the top-level adapter
          // keeps no wrapped instances between calls.
          3 -> tax = Tax.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          4 -> delivery = Delivery.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          5 -> note = Note.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          6 ->
          merchandise = Merchandise.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          // The constructor parameter uses the same name, so the local keeps the full field name
          // rather than a shortened one.
          7 ->
          subtotalBeforeTaxesAndShipping =
              SubtotalBeforeTaxesAndShipping.obj(true).fromJson(reader,
              customScalarAdapters = customScalarAdapters)
          // discount is read through DiscountTermsImpl_ResponseAdapter, while deliveryDiscount at
          // index 9 is read through DiscountTermsV2Impl_ResponseAdapter. The two JSON shapes
          // therefore need not match even though the names are alike.
          8 -> discount = Discount.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          9 ->
          deliveryDiscount = DeliveryDiscount.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          10 ->
          buyerIdentity = BuyerIdentity.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          11 ->
          saleAttributions = SaleAttributions.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          // This is the only nested object wrapped in nullable(). A JSON null here gives a null
          // nonNegotiableTerms instead of reaching obj(true), and the constructor takes it without
          // `!!`.
          12 ->
          nonNegotiableTerms = NonNegotiableTerms.obj(true).nullable().fromJson(reader, customScalarAdapters = customScalarAdapters)
          13 ->
          payment = Payment.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          // total, like runningTotal, reads a __typename and then the money-constraint fragment
          // from the same buffered object.
          14 -> total = Total.obj(true).fromJson(reader, customScalarAdapters = customScalarAdapters)
          // poNumber may be absent or JSON null, and either way it reaches the proposal as null
          // without any check.
          15 -> poNumber = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Thirteen object fields are asserted with `!!`: every object field except
      // nonNegotiableTerms. A JSON object missing any one of those names makes this call throw
      // NullPointerException rather than return a partial proposal. Only the two strings and
      // nonNegotiableTerms may stay null.
      return com.garvatro.fragment.DraftCheckoutProposal(
        attribution = attribution!!,
        transformerFingerprintV2 = transformerFingerprintV2,
        runningTotal = runningTotal!!,
        tax = tax!!,
        delivery = delivery!!,
        note = note!!,
        merchandise = merchandise!!,
        subtotalBeforeTaxesAndShipping = subtotalBeforeTaxesAndShipping!!,
        discount = discount!!,
        deliveryDiscount = deliveryDiscount!!,
        buyerIdentity = buyerIdentity!!,
        saleAttributions = saleAttributions!!,
        nonNegotiableTerms = nonNegotiableTerms,
        payment = payment!!,
        total = total!!,
        poNumber = poNumber
      )
    }

    /**
     * Writes all sixteen names unconditionally, in the same order as RESPONSE_NAMES, so nullable
     * values are still written under their names. It emits no enclosing braces, which the caller
     * must supply.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal,
    ) {
      // Each name must be written directly before its value. The wrapped adapter that follows
      // opens and closes the sub-object itself.
      writer.name("attribution")
      Attribution.obj(true).toJson(writer, customScalarAdapters, value.attribution)
      writer.name("transformerFingerprintV2")
      // NullableStringAdapter accepts a null value here, so the name written above always gets a
      // value, either a string or null.
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.transformerFingerprintV2)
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
      // Uses the same wrapper as fromJson branch 7, so reading and then writing a proposal runs
      // each field through one and the same adapter.
      SubtotalBeforeTaxesAndShipping.obj(true).toJson(writer, customScalarAdapters, value.subtotalBeforeTaxesAndShipping)
      writer.name("discount")
      Discount.obj(true).toJson(writer, customScalarAdapters, value.discount)
      writer.name("deliveryDiscount")
      DeliveryDiscount.obj(true).toJson(writer, customScalarAdapters, value.deliveryDiscount)
      writer.name("buyerIdentity")
      BuyerIdentity.obj(true).toJson(writer, customScalarAdapters, value.buyerIdentity)
      writer.name("saleAttributions")
      SaleAttributions.obj(true).toJson(writer, customScalarAdapters, value.saleAttributions)
      writer.name("nonNegotiableTerms")
      // nullable() handles a null value itself, so NonNegotiableTerms.toJson below is only called
      // with a non-null value.
      NonNegotiableTerms.obj(true).nullable().toJson(writer, customScalarAdapters, value.nonNegotiableTerms)
      writer.name("payment")
      Payment.obj(true).toJson(writer, customScalarAdapters, value.payment)
      writer.name("total")
      Total.obj(true).toJson(writer, customScalarAdapters, value.total)
      writer.name("poNumber")
      // This is the last pair. Nothing is written after it, and the caller closes the object.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.poNumber)
    }
  }

  /**
   * Adapter for the attribution object. It reads no __typename of its own, so all of its content
   * comes from the attribution fragment.
   */
  object Attribution : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Attribution> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.Attribution {
      // Rewinds to the start of the buffered object before anything is read, so the fragment
      // adapter begins at the first field. This relies on the obj(true) wrapper used at the call
      // site.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      // The wrapper holds only the fragment value, so a round trip through toJson writes back
      // exactly what the fragment adapter writes.
      return com.garvatro.fragment.DraftCheckoutProposal.Attribution(
        fragments = fragments
      )
    }

    /**
     * Writes no name and no braces. The fragment's output goes directly into the object that the
     * enclosing obj(true) wrapper opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.Attribution,
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private, so only the Attribution adapter above can reach it. It links that wrapper to
     * AttributionImpl_ResponseAdapter.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Attribution.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.Attribution.Fragments {
        // Rewinds again, so this adapter works from the object's first field no matter where its
        // caller left the reader.
        reader.rewind()
        // The qualified name is needed because, inside this object, a bare Attribution would
        // resolve to the enclosing adapter rather than the fragment adapter.
        val attribution = AttributionImpl_ResponseAdapter.Attribution.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.Attribution.Fragments(
          attribution = attribution
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.Attribution.Fragments,
      ) {
        // Serialisation is handed over entirely; whatever fields the fragment adapter writes end
        // up in the attribution object.
        AttributionImpl_ResponseAdapter.Attribution.toJson(writer, customScalarAdapters,
            value.attribution)
      }
    }
  }

  /**
   * Adapter for the running total. It reads __typename itself, then rewinds and reads the same
   * buffered object again through the money-constraint fragment.
   */
  object RunningTotal : Adapter<com.garvatro.fragment.DraftCheckoutProposal.RunningTotal> {
    /**
     * Lists only __typename: branch 0 reads it, and any other result from selectName ends the
     * loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.RunningTotal {
      // Stays null if the object has no __typename. In that case the `!!` below throws, but only
      // after the fragment has already been read, because fragments is evaluated first.
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has already moved the reader past __typename. Rewinding puts it back at the start
      // of the buffered object, so the fragment adapter reads from the first field, __typename
      // included.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.RunningTotal(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.RunningTotal,
    ) {
      // __typename is written before the fragment, so in the output it comes ahead of every field
      // the fragment adapter writes.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Delegates to MoneyConstraintImpl_ResponseAdapter, the same fragment adapter that
     * SubtotalBeforeTaxesAndShipping and Total use further down.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.RunningTotal.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.RunningTotal.Fragments {
        // The outer adapter has just rewound, but this adapter rewinds anyway so it does not
        // depend on that.
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.RunningTotal.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.RunningTotal.Fragments,
      ) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }

  /**
   * Adapter for tax. It follows the same two-pass pattern as RunningTotal: __typename first, then
   * TaxTermsImpl_ResponseAdapter over the rewound object.
   */
  object Tax : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Tax> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.Tax {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment adapter would start where the __typename loop stopped
      // rather than at the object's first field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.Tax(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.Tax,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name precedes this call. The tax-terms fields share the tax object with the __typename
      // written just above.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private bridge to TaxTermsImpl_ResponseAdapter, reachable only from Tax.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Tax.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.Tax.Fragments {
        reader.rewind()
        val taxTerms = TaxTermsImpl_ResponseAdapter.TaxTerms.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.Tax.Fragments(
          taxTerms = taxTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.Tax.Fragments,
      ) {
        TaxTermsImpl_ResponseAdapter.TaxTerms.toJson(writer, customScalarAdapters,
            value.taxTerms)
      }
    }
  }

  /**
   * Adapter for delivery. It reads __typename, rewinds, and then passes the whole object to
   * DeliveryTermsImpl_ResponseAdapter.
   */
  object Delivery : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Delivery> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.Delivery {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required because the loop above may have consumed every listed field, leaving the reader
      // at the end of the object.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.Delivery(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.Delivery,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes into the same delivery object as __typename; this call opens no
      // separate object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Delivery.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.Delivery.Fragments {
        reader.rewind()
        val deliveryTerms = DeliveryTermsImpl_ResponseAdapter.DeliveryTerms.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.Delivery.Fragments(
          deliveryTerms = deliveryTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.Delivery.Fragments,
      ) {
        DeliveryTermsImpl_ResponseAdapter.DeliveryTerms.toJson(writer, customScalarAdapters,
            value.deliveryTerms)
      }
    }
  }

  /**
   * Adapter for note. It reads no __typename, so it amounts to a rewind plus the note fragment.
   */
  object Note : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Note> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.Note {
      // This is the first read of the note object, so the rewind only guarantees the starting
      // position.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.Note(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.Note,
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Inside this object a bare Note would resolve to the enclosing adapter, so the fragment
     * adapter is named by its full path below.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Note.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.Note.Fragments {
        reader.rewind()
        val note = NoteImpl_ResponseAdapter.Note.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.Note.Fragments(
          note = note
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.Note.Fragments,
      ) {
        NoteImpl_ResponseAdapter.Note.toJson(writer, customScalarAdapters, value.note)
      }
    }
  }

  /**
   * Adapter for merchandise. It reads __typename, then reads the same fields again through
   * MerchandiseTermsImpl_ResponseAdapter after a rewind.
   */
  object Merchandise : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Merchandise> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.Merchandise {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Lets the fragment adapter see every field of the buffered object, including any that the
      // __typename loop already passed.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.Merchandise(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.Merchandise,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private bridge to MerchandiseTermsImpl_ResponseAdapter, used only by the Merchandise adapter
     * above.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Merchandise.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.Merchandise.Fragments {
        reader.rewind()
        val merchandiseTerms =
            MerchandiseTermsImpl_ResponseAdapter.MerchandiseTerms.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.Merchandise.Fragments(
          merchandiseTerms = merchandiseTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.Merchandise.Fragments,
      ) {
        MerchandiseTermsImpl_ResponseAdapter.MerchandiseTerms.toJson(writer, customScalarAdapters,
            value.merchandiseTerms)
      }
    }
  }

  /**
   * Adapter for the subtotal before taxes and shipping. It uses the same money-constraint fragment
   * as RunningTotal and Total.
   */
  object SubtotalBeforeTaxesAndShipping :
      Adapter<com.garvatro.fragment.DraftCheckoutProposal.SubtotalBeforeTaxesAndShipping> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.SubtotalBeforeTaxesAndShipping {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind depends on the buffered reader that obj(true) supplies at call-site branch 7.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.SubtotalBeforeTaxesAndShipping(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.SubtotalBeforeTaxesAndShipping,
    ) {
      // Written first so the type name precedes the money-constraint fields in the subtotal
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Identical in shape to RunningTotal.Fragments. The two are separate because each builds its
     * own Fragments type.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.SubtotalBeforeTaxesAndShipping.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.SubtotalBeforeTaxesAndShipping.Fragments {
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.SubtotalBeforeTaxesAndShipping.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.SubtotalBeforeTaxesAndShipping.Fragments,
      ) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }

  /**
   * Adapter for discount. It reads no __typename; it rewinds and reads the object only through
   * DiscountTermsImpl_ResponseAdapter.
   */
  object Discount : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Discount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.Discount {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.Discount(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.Discount,
    ) {
      // The only output for a discount is the fragment's own fields, because this adapter writes
      // no __typename.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Uses the first discount-terms adapter. DeliveryDiscount below uses
     * DiscountTermsV2Impl_ResponseAdapter instead.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Discount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.Discount.Fragments {
        reader.rewind()
        val discountTerms = DiscountTermsImpl_ResponseAdapter.DiscountTerms.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.Discount.Fragments(
          discountTerms = discountTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.Discount.Fragments,
      ) {
        DiscountTermsImpl_ResponseAdapter.DiscountTerms.toJson(writer, customScalarAdapters,
            value.discountTerms)
      }
    }
  }

  /**
   * Adapter for the delivery discount. It reads __typename and then reads the object through
   * DiscountTermsV2Impl_ResponseAdapter.
   */
  object DeliveryDiscount : Adapter<com.garvatro.fragment.DraftCheckoutProposal.DeliveryDiscount> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.DeliveryDiscount {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the object so the V2 discount fragment reads every field, not only
      // those after __typename.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.DeliveryDiscount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.DeliveryDiscount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private bridge to the V2 discount-terms adapter, reachable only from DeliveryDiscount.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.DeliveryDiscount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.DeliveryDiscount.Fragments {
        reader.rewind()
        val discountTermsV2 =
            DiscountTermsV2Impl_ResponseAdapter.DiscountTermsV2.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.DeliveryDiscount.Fragments(
          discountTermsV2 = discountTermsV2
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.DeliveryDiscount.Fragments,
      ) {
        DiscountTermsV2Impl_ResponseAdapter.DiscountTermsV2.toJson(writer, customScalarAdapters,
            value.discountTermsV2)
      }
    }
  }

  /**
   * Adapter for buyer identity. It reads __typename, rewinds, and hands the object to
   * BuyerIdentityTermsImpl_ResponseAdapter.
   */
  object BuyerIdentity : Adapter<com.garvatro.fragment.DraftCheckoutProposal.BuyerIdentity> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.BuyerIdentity {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same reason as in the other __typename adapters: the fragment must start at the object's
      // first field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.BuyerIdentity(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.BuyerIdentity,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the buyer-identity fragment into the same object as the __typename written above.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.BuyerIdentity.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.BuyerIdentity.Fragments {
        reader.rewind()
        val buyerIdentityTerms = BuyerIdentityTermsImpl_ResponseAdapter.BuyerIdentityTerms.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.BuyerIdentity.Fragments(
          buyerIdentityTerms = buyerIdentityTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.BuyerIdentity.Fragments,
      ) {
        BuyerIdentityTermsImpl_ResponseAdapter.BuyerIdentityTerms.toJson(writer,
            customScalarAdapters, value.buyerIdentityTerms)
      }
    }
  }

  /**
   * Adapter for sale attributions. It reads no __typename; its content is the SaleAttributions
   * fragment alone.
   */
  object SaleAttributions : Adapter<com.garvatro.fragment.DraftCheckoutProposal.SaleAttributions>
      {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.SaleAttributions {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.SaleAttributions(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.SaleAttributions,
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * The fragment adapter shares its name with the enclosing object, so it is referred to by its
     * full path below.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.SaleAttributions.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.SaleAttributions.Fragments {
        reader.rewind()
        val saleAttributions =
            SaleAttributionsImpl_ResponseAdapter.SaleAttributions.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.SaleAttributions.Fragments(
          saleAttributions = saleAttributions
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.SaleAttributions.Fragments,
      ) {
        SaleAttributionsImpl_ResponseAdapter.SaleAttributions.toJson(writer, customScalarAdapters,
            value.saleAttributions)
      }
    }
  }

  /**
   * Never sees JSON null itself, because the nullable() wrapper at call-site branch 12 intercepts
   * null before obj(true) and this adapter run.
   */
  object NonNegotiableTerms : Adapter<com.garvatro.fragment.DraftCheckoutProposal.NonNegotiableTerms> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.NonNegotiableTerms {
      // Runs only when the field holds an object, so rewinding to its start is always possible
      // here.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.NonNegotiableTerms(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.DraftCheckoutProposal.NonNegotiableTerms,
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private bridge to NonNegotiableTermsImpl_ResponseAdapter. Its result is never null, unlike
     * the field as a whole.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.NonNegotiableTerms.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.NonNegotiableTerms.Fragments {
        reader.rewind()
        val nonNegotiableTerms = NonNegotiableTermsImpl_ResponseAdapter.NonNegotiableTerms.fromJson(reader, customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.NonNegotiableTerms.Fragments(
          nonNegotiableTerms = nonNegotiableTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.DraftCheckoutProposal.NonNegotiableTerms.Fragments,
      ) {
        NonNegotiableTermsImpl_ResponseAdapter.NonNegotiableTerms.toJson(writer, customScalarAdapters, value.nonNegotiableTerms)
      }
    }
  }

  /**
   * Adapter for payment. It reads __typename, then reads the rewound object through
   * PaymentTermsImpl_ResponseAdapter.
   */
  object Payment : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Payment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.Payment {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this step, the payment-terms fragment would start after the fields the loop has
      // already consumed.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.Payment(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.Payment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The payment-terms fields follow __typename inside the single payment object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Payment.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.Payment.Fragments {
        reader.rewind()
        val paymentTerms = PaymentTermsImpl_ResponseAdapter.PaymentTerms.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.Payment.Fragments(
          paymentTerms = paymentTerms
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.Payment.Fragments,
      ) {
        PaymentTermsImpl_ResponseAdapter.PaymentTerms.toJson(writer, customScalarAdapters,
            value.paymentTerms)
      }
    }
  }

  /**
   * Adapter for total. It is the third user of the money-constraint fragment, after RunningTotal
   * and SubtotalBeforeTaxesAndShipping.
   */
  object Total : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Total> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.DraftCheckoutProposal.Total {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so MoneyConstraintImpl_ResponseAdapter reads the total object from its first
      // field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.DraftCheckoutProposal.Total(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.DraftCheckoutProposal.Total,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes after __typename within the total object opened by the obj(true)
      // wrapper at the call site.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private bridge that builds Total.Fragments from the shared money-constraint adapter.
     */
    private object Fragments : Adapter<com.garvatro.fragment.DraftCheckoutProposal.Total.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.DraftCheckoutProposal.Total.Fragments {
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)
        return com.garvatro.fragment.DraftCheckoutProposal.Total.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.garvatro.fragment.DraftCheckoutProposal.Total.Fragments,
      ) {
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }
}
