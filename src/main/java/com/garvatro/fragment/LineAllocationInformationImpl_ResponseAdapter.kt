/*
 * Turns the JSON of a line allocation response into model objects, and writes those objects back
 * as JSON, using Apollo adapters. Reading starts at the LineAllocationInformation adapter, which
 * reads a list of allocations. Each allocation and each tax first reads only __typename, then
 * rewinds the reader and reads the same object again through the adapter of each concrete type
 * whose name matches. Discount and the tax amount rewind in the same way to hand the whole object
 * to the adapters of the Discount and Money fragments. The rewinds depend on callers wrapping
 * those adapters with obj(true), which buffers the object first.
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
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.type.CurrencyCode
import com.garvatro.type.adapter.CurrencyCode_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "REDUNDANT_PROJECTION",
  "RedundantVisibilityModifier",
  "CanBeVal",
  "RemoveRedundantBackticks",
)
/**
 * Holds one stateless adapter object per model type; the adapters call one another by name, so the
 * nesting of the JSON mirrors the nesting of the calls below.
 */
public object LineAllocationInformationImpl_ResponseAdapter {
  /**
   * @return [LineAllocationInformation]
   */
  public object LineAllocationInformation : Adapter<com.garvatro.fragment.LineAllocationInformation> {
    /**
     * Order matters: selectName returns the index of the matched name, and the when branches below
     * rely on these positions.
     */
    public val RESPONSE_NAMES: List<String> = listOf("stableId", "quantity", "allocations")

    /**
     * Fields may arrive in any order; each is kept in a nullable local until the loop ends.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation {
      var stableId: String? = null
      var quantity: Int? = null
      var allocations: List<com.garvatro.fragment.LineAllocationInformation.Allocation>? = null
      while (true) {
        // Any result outside the indices of RESPONSE_NAMES ends the loop, which happens once the
        // object has no more fields to offer.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> stableId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
          // Each element is wrapped with obj(true) so it is buffered and the Allocation adapter
          // can rewind within it; list() reads the surrounding array, and an empty array gives an
          // empty list.
          2 -> allocations =
              Allocation.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required field absent from the JSON leaves its local null, so the !! here throws a
      // NullPointerException rather than building a partial object.
      return com.garvatro.fragment.LineAllocationInformation(
        stableId = stableId!!,
        quantity = quantity!!,
        allocations = allocations!!
      )
    }

    /**
     * Writes field names and values only; this code does not call beginObject or endObject, so the
     * caller must open and close the enclosing JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.LineAllocationInformation,
    ) {
      writer.name("stableId")
      StringAdapter.toJson(writer, customScalarAdapters, value.stableId)
      writer.name("quantity")
      IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("allocations")
      // Uses the same obj(true) and list() wrappers as reading, so each allocation is written as
      // its own object inside an array.
      Allocation.obj(true).list().toJson(writer, customScalarAdapters,
          value.allocations)
    }
  }

  /**
   * @return [LineAllocationInformation.Allocation]
   */
  public object Allocation : Adapter<com.garvatro.fragment.LineAllocationInformation.Allocation> {
    /**
     * Only __typename is read directly; the remaining fields are read by the concrete-type
     * adapters after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.Allocation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a typename no concrete type can be chosen, so a missing __typename fails with an
      // IllegalStateException carrying this message.
      check(__typename != null) {
        "__typename was not found"
      }
      var asLineComponentDiscountAllocation: com.garvatro.fragment.LineAllocationInformation.AsLineComponentDiscountAllocation? = null
      // Tests whether the typename is one of the listed possible types, given the operation
      // variables. For example, __typename "LineComponentDiscountAllocation" fills this branch and
      // leaves the tax branch null, while an unknown typename leaves both null.
      if(possibleTypes("LineComponentDiscountAllocation").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The loop above has already consumed the object's fields, so the reader moves back to the
        // start of the buffered object before the concrete adapter reads it again. This works only
        // because the element was wrapped with obj(true).
        reader.rewind()
        asLineComponentDiscountAllocation = AsLineComponentDiscountAllocation.fromJson(reader, customScalarAdapters)
      }
      // Checked independently of the discount branch, so each branch reads the object after its
      // own rewind.
      var asLineComponentTaxAllocation: com.garvatro.fragment.LineAllocationInformation.AsLineComponentTaxAllocation? = null
      if(possibleTypes("LineComponentTaxAllocation").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asLineComponentTaxAllocation = AsLineComponentTaxAllocation.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.LineAllocationInformation.Allocation(
        __typename = __typename,
        asLineComponentDiscountAllocation = asLineComponentDiscountAllocation,
        asLineComponentTaxAllocation = asLineComponentTaxAllocation
      )
    }

    /**
     * Writes __typename and then the fields of whichever concrete part is non-null into the same
     * object, flattening the model back into one JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.LineAllocationInformation.Allocation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asLineComponentDiscountAllocation != null) {
        AsLineComponentDiscountAllocation.toJson(writer, customScalarAdapters,
            value.asLineComponentDiscountAllocation)
      }
      if (value.asLineComponentTaxAllocation != null) {
        AsLineComponentTaxAllocation.toJson(writer, customScalarAdapters,
            value.asLineComponentTaxAllocation)
      }
    }
  }

  /**
   * @return [LineAllocationInformation.AsLineComponentDiscountAllocation]
   */
  public object AsLineComponentDiscountAllocation :
      Adapter<com.garvatro.fragment.LineAllocationInformation.AsLineComponentDiscountAllocation> {
    /**
     * Includes __typename because the concrete type is read from the same rewound object that
     * Allocation read it from.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "amount", "discount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.AsLineComponentDiscountAllocation {
      var __typename: String? = null
      var amount: com.garvatro.fragment.LineAllocationInformation.Amount? = null
      var discount: com.garvatro.fragment.LineAllocationInformation.Discount? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Amount is wrapped with plain obj(), since its adapter reads the fields straight
          // through and never rewinds.
          1 -> amount = Amount.obj().fromJson(reader, customScalarAdapters)
          // Discount is buffered with obj(true) because its adapter rewinds to read the object a
          // second time for the Discount fragment.
          2 -> discount = Discount.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required here; a missing one throws at the !!.
      return com.garvatro.fragment.LineAllocationInformation.AsLineComponentDiscountAllocation(
        __typename = __typename!!,
        amount = amount!!,
        discount = discount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.LineAllocationInformation.AsLineComponentDiscountAllocation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("amount")
      Amount.obj().toJson(writer, customScalarAdapters, value.amount)
      writer.name("discount")
      Discount.obj(true).toJson(writer, customScalarAdapters, value.discount)
    }
  }

  /**
   * @return [LineAllocationInformation.AsLineComponentTaxAllocation]
   */
  public object AsLineComponentTaxAllocation :
      Adapter<com.garvatro.fragment.LineAllocationInformation.AsLineComponentTaxAllocation> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "amount", "taxLine")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.AsLineComponentTaxAllocation {
      var __typename: String? = null
      var amount: com.garvatro.fragment.LineAllocationInformation.Amount1? = null
      var taxLine: com.garvatro.fragment.LineAllocationInformation.TaxLine? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Amount1 needs buffering because it reads nothing itself and rewinds straight away to
          // hand the object to the Money fragment adapter.
          1 -> amount = Amount1.obj(true).fromJson(reader, customScalarAdapters)
          // TaxLine only reads its tax field in order, so plain obj() is enough; it buffers the
          // tax itself.
          2 -> taxLine = TaxLine.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.LineAllocationInformation.AsLineComponentTaxAllocation(
        __typename = __typename!!,
        amount = amount!!,
        taxLine = taxLine!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.LineAllocationInformation.AsLineComponentTaxAllocation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("amount")
      Amount1.obj(true).toJson(writer, customScalarAdapters, value.amount)
      writer.name("taxLine")
      TaxLine.obj().toJson(writer, customScalarAdapters, value.taxLine)
    }
  }

  /**
   * @return [LineAllocationInformation.AsTaxCode]
   */
  public object AsTaxCode : Adapter<com.garvatro.fragment.LineAllocationInformation.AsTaxCode> {
    /**
     * Read from the tax object after Tax rewinds it, so __typename is read a second time here.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "code", "rate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.AsTaxCode {
      var __typename: String? = null
      var code: String? = null
      var rate: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          // The only field in these adapters read with a nullable adapter: a JSON null or a
          // missing field gives a null rate instead of an error.
          2 -> rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike code, rate is passed on without !!, so a null is kept.
      return com.garvatro.fragment.LineAllocationInformation.AsTaxCode(
        __typename = __typename!!,
        code = code!!,
        rate = rate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.LineAllocationInformation.AsTaxCode,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("code")
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("rate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
    }
  }

  /**
   * @return [LineAllocationInformation.Discount]
   */
  public object Discount : Adapter<com.garvatro.fragment.LineAllocationInformation.Discount> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.Discount {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered discount object so the fragment adapter sees all
      // of its fields, not only __typename.
      reader.rewind() 
      val fragments =
          Fragments.fromJson(reader, customScalarAdapters) 
      return com.garvatro.fragment.LineAllocationInformation.Discount(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.LineAllocationInformation.Discount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called after __typename so the fragment's fields follow it in the same JSON object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Bridges this Discount to the separate DiscountImpl_ResponseAdapter.Discount adapter; it is
     * private, so no code outside Discount can call it.
     */
    private object Fragments : Adapter<com.garvatro.fragment.LineAllocationInformation.Discount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.Discount.Fragments {
        // Rewinds again even though the caller has just rewound, so this adapter does not depend
        // on where the caller left the reader.
        reader.rewind()
        // The whole discount object, __typename included, is read by the Discount fragment's own
        // adapter.
        val discount = DiscountImpl_ResponseAdapter.Discount.fromJson(reader, customScalarAdapters)

        return com.garvatro.fragment.LineAllocationInformation.Discount.Fragments(
          discount = discount
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.LineAllocationInformation.Discount.Fragments,
      ) {
        DiscountImpl_ResponseAdapter.Discount.toJson(writer, customScalarAdapters, value.discount)
      }
    }
  }

  /**
   * @return [LineAllocationInformation.TaxLine]
   */
  public object TaxLine : Adapter<com.garvatro.fragment.LineAllocationInformation.TaxLine> {
    public val RESPONSE_NAMES: List<String> = listOf("tax")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.TaxLine {
      var tax: com.garvatro.fragment.LineAllocationInformation.Tax? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Tax is buffered with obj(true) because its adapter rewinds to read the object again as
          // a TaxCode.
          0 -> tax = Tax.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.LineAllocationInformation.TaxLine(
        tax = tax!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.LineAllocationInformation.TaxLine,
    ) {
      writer.name("tax")
      Tax.obj(true).toJson(writer, customScalarAdapters, value.tax)
    }
  }

  /**
   * @return [LineAllocationInformation.Tax]
   */
  public object Tax : Adapter<com.garvatro.fragment.LineAllocationInformation.Tax> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.Tax {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rule as in Allocation: a tax without __typename fails here with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      var asTaxCode: com.garvatro.fragment.LineAllocationInformation.AsTaxCode? = null
      // Only the TaxCode type is recognised; for any other typename asTaxCode stays null and only
      // __typename is kept.
      if(possibleTypes("TaxCode").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asTaxCode = AsTaxCode.fromJson(reader, customScalarAdapters)
      }
      return com.garvatro.fragment.LineAllocationInformation.Tax(
        __typename = __typename,
        asTaxCode = asTaxCode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.LineAllocationInformation.Tax,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null asTaxCode writes only __typename, matching what reading keeps for an unrecognised
      // type.
      if (value.asTaxCode != null) {
        AsTaxCode.toJson(writer, customScalarAdapters, value.asTaxCode)
      }
    }
  }

  /**
   * @return [LineAllocationInformation.Amount]
   */
  public object Amount : Adapter<com.garvatro.fragment.LineAllocationInformation.Amount> {
    /**
     * discountAmount is read as a plain string, not a number, so its text is kept exactly as sent.
     */
    public val RESPONSE_NAMES: List<String> = listOf("discountAmount", "currencyCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.Amount {
      var discountAmount: String? = null
      var currencyCode: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> discountAmount = StringAdapter.fromJson(reader, customScalarAdapters)
          // The currency code goes through the generated enum adapter rather than StringAdapter,
          // so it becomes a CurrencyCode value.
          1 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.garvatro.fragment.LineAllocationInformation.Amount(
        discountAmount = discountAmount!!,
        currencyCode = currencyCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.LineAllocationInformation.Amount,
    ) {
      writer.name("discountAmount")
      StringAdapter.toJson(writer, customScalarAdapters, value.discountAmount)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    }
  }

  /**
   * @return [LineAllocationInformation.Amount1]
   */
  public object Amount1 : Adapter<com.garvatro.fragment.LineAllocationInformation.Amount1> {
    /**
     * Reads no field of its own: the whole amount object is handed to the Money fragment through
     * Fragments.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.Amount1 {
      // Works only inside the buffer made by obj(true) in AsLineComponentTaxAllocation.
      reader.rewind() 
      val fragments =
          Fragments.fromJson(reader, customScalarAdapters) 
      return com.garvatro.fragment.LineAllocationInformation.Amount1(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.LineAllocationInformation.Amount1,
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.garvatro.fragment.LineAllocationInformation.Amount1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.LineAllocationInformation.Amount1.Fragments {
        reader.rewind()
        // The whole buffered object is parsed by the Money fragment adapter into the money field.
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)

        return com.garvatro.fragment.LineAllocationInformation.Amount1.Fragments(
          money = money
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.garvatro.fragment.LineAllocationInformation.Amount1.Fragments,
      ) {
        // Writes only the Money fragment's fields; no separate __typename is written here because
        // Amount1 stores none.
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }
}
