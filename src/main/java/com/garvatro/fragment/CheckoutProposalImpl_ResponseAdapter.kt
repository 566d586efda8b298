/*
 * Converts the CheckoutProposal fragment between Apollo JSON and its Kotlin model, in both
 * directions. The top adapter reads or writes four nested objects. Each nested object goes through
 * a child adapter wrapped by obj(true). Each child takes __typename, rewinds the same object and
 * passes it to its private Fragments adapter, which delegates the whole object to the
 * DeliveryTerms, PaymentTerms or MoneyConstraint adapter. On writing, the child emits __typename
 * and the delegated adapter then adds its own fields to that same open object. The adapters hold
 * no state: all progress lives in the reader or writer passed in.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

/**
 * @see com.garvatro.fragment.CheckoutProposal
 */
object CheckoutProposalImpl_ResponseAdapter {
  /**
   * @see com.garvatro.fragment.CheckoutProposal
   */
  object CheckoutProposal : Adapter<com.garvatro.fragment.CheckoutProposal> {
    /**
     * The order matters because selectName returns a position in this list, and fromJson maps 0 to
     * 3 onto runningTotal, delivery, payment and total. Any reordering or new name must be
     * mirrored in those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("runningTotal", "delivery", "payment",
        "total")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.CheckoutProposal {
      // Each slot stays null until its key is read, and a key that appears twice keeps its later
      // value.
      var runningTotal: com.garvatro.fragment.CheckoutProposal.RunningTotal? = null
      var delivery: com.garvatro.fragment.CheckoutProposal.Delivery? = null
      var payment: com.garvatro.fragment.CheckoutProposal.Payment? = null
      var total: com.garvatro.fragment.CheckoutProposal.Total? = null
      // Keys may arrive in any order. The loop ends at the first selectName result outside 0..3.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) makes the child read one complete nested object and buffers it, so the
          // child's rewind can go back over fields it has already consumed.
          0 -> runningTotal = RunningTotal.obj(true).fromJson(reader,
              customScalarAdapters)
          1 -> delivery = Delivery.obj(true).fromJson(reader,
              customScalarAdapters)
          2 -> payment = Payment.obj(true).fromJson(reader,
              customScalarAdapters)
          3 -> total = Total.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These !! checks turn any of the four keys missing from the response into a
      // NullPointerException instead of a model with null parts.
      return com.garvatro.fragment.CheckoutProposal(
        runningTotal = runningTotal!!,
        delivery = delivery!!,
        payment = payment!!,
        total = total!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.CheckoutProposal
    ) {
      // Fields are always written in this fixed order, whatever order they were read in. Each
      // obj(true) wrapper opens and closes the nested object around the child's output.
      writer.name("runningTotal")
      RunningTotal.obj(true).toJson(writer, customScalarAdapters,
          value.runningTotal)
      writer.name("delivery")
      Delivery.obj(true).toJson(writer, customScalarAdapters, value.delivery)
      writer.name("payment")
      Payment.obj(true).toJson(writer, customScalarAdapters, value.payment)
      writer.name("total")
      Total.obj(true).toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * @see com.garvatro.fragment.CheckoutProposal.Delivery
   */
  object Delivery : Adapter<com.garvatro.fragment.CheckoutProposal.Delivery> {
    /**
     * Only __typename is matched in the first pass; the rest of the delivery object is read by
     * DeliveryTerms after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.CheckoutProposal.Delivery {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding to the first field of this object lets the fragment adapter read the whole
      // object again, __typename included. This relies on the buffering turned on by obj(true) in
      // the parent.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      // __typename is captured only in the first pass, so a response without it fails here.
      return com.garvatro.fragment.CheckoutProposal.Delivery(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.CheckoutProposal.Delivery
    ) {
      // __typename goes first. The fragment adapter then writes into the same open object without
      // a name of its own, so the result is one flat object rather than a nested one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * @see com.garvatro.fragment.CheckoutProposal.Delivery.Fragments
     */
    private object Fragments : Adapter<com.garvatro.fragment.CheckoutProposal.Delivery.Fragments> {
      /**
       * Reads no key itself. Every field DeliveryTerms needs must therefore sit in the same JSON
       * object as __typename.
       */
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.CheckoutProposal.Delivery.Fragments {
        // This rewind means the adapter does not depend on the caller having rewound already.
        reader.rewind()
        val deliveryTerms = DeliveryTermsImpl_ResponseAdapter.DeliveryTerms.fromJson(reader,
            customScalarAdapters)

        return com.garvatro.fragment.CheckoutProposal.Delivery.Fragments(
          deliveryTerms = deliveryTerms
        )
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.CheckoutProposal.Delivery.Fragments
      ) {
        // Writes straight into the object that Delivery.toJson's caller opened, so no name or
        // beginObject is emitted here.
        DeliveryTermsImpl_ResponseAdapter.DeliveryTerms.toJson(writer, customScalarAdapters,
            value.deliveryTerms)
      }
    }
  }

  /**
   * @see com.garvatro.fragment.CheckoutProposal.Payment
   */
  object Payment : Adapter<com.garvatro.fragment.CheckoutProposal.Payment> {
    /**
     * Payment follows the same layout as Delivery, with PaymentTerms as the delegated fragment.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.CheckoutProposal.Payment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same two-pass read as Delivery: __typename first, then a rewind so PaymentTerms sees the
      // object from its first field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.garvatro.fragment.CheckoutProposal.Payment(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.CheckoutProposal.Payment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The PaymentTerms fields follow __typename inside the same object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * @see com.garvatro.fragment.CheckoutProposal.Payment.Fragments
     */
    private object Fragments : Adapter<com.garvatro.fragment.CheckoutProposal.Payment.Fragments> {
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.CheckoutProposal.Payment.Fragments {
        reader.rewind()
        val paymentTerms = PaymentTermsImpl_ResponseAdapter.PaymentTerms.fromJson(reader,
            customScalarAdapters)

        return com.garvatro.fragment.CheckoutProposal.Payment.Fragments(
          paymentTerms = paymentTerms
        )
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.CheckoutProposal.Payment.Fragments
      ) {
        PaymentTermsImpl_ResponseAdapter.PaymentTerms.toJson(writer, customScalarAdapters,
            value.paymentTerms)
      }
    }
  }

  /**
   * @see com.garvatro.fragment.CheckoutProposal.RunningTotal
   */
  object RunningTotal : Adapter<com.garvatro.fragment.CheckoutProposal.RunningTotal> {
    /**
     * RunningTotal and Total share this shape and both delegate to MoneyConstraint, so a change to
     * that fragment's fields affects both.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.CheckoutProposal.RunningTotal {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After this rewind, MoneyConstraint parses the running total object from its start.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.garvatro.fragment.CheckoutProposal.RunningTotal(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.CheckoutProposal.RunningTotal
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * @see com.garvatro.fragment.CheckoutProposal.RunningTotal.Fragments
     */
    private object Fragments : Adapter<com.garvatro.fragment.CheckoutProposal.RunningTotal.Fragments> {
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.CheckoutProposal.RunningTotal.Fragments {
        reader.rewind()
        // The MoneyConstraint model is the only content of Fragments, so this result becomes the
        // whole fragments value.
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)

        return com.garvatro.fragment.CheckoutProposal.RunningTotal.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.CheckoutProposal.RunningTotal.Fragments
      ) {
        // The fields are added to the running total object already opened by the parent's
        // obj(true) wrapper.
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }

  /**
   * @see com.garvatro.fragment.CheckoutProposal.Total
   */
  object Total : Adapter<com.garvatro.fragment.CheckoutProposal.Total> {
    /**
     * Total has the same layout as RunningTotal and differs only in the model types it builds.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.CheckoutProposal.Total {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so that MoneyConstraint reads the total object from its first field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.garvatro.fragment.CheckoutProposal.Total(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.CheckoutProposal.Total
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * @see com.garvatro.fragment.CheckoutProposal.Total.Fragments
     */
    private object Fragments : Adapter<com.garvatro.fragment.CheckoutProposal.Total.Fragments> {
      @Throws(IOException::class)
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.CheckoutProposal.Total.Fragments {
        reader.rewind()
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader,
            customScalarAdapters)

        return com.garvatro.fragment.CheckoutProposal.Total.Fragments(
          moneyConstraint = moneyConstraint
        )
      }

      @Throws(IOException::class)
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.CheckoutProposal.Total.Fragments
      ) {
        // This is the last write for a CheckoutProposal. Once it returns, the obj(true) wrapper in
        // CheckoutProposal.toJson closes the total object.
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters,
            value.moneyConstraint)
      }
    }
  }
}
