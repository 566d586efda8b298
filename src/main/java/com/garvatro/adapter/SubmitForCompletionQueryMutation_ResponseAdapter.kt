/*
 * Converts the JSON response of the submitForCompletion mutation to and from the
 * SubmitForCompletionQueryMutation model types, using one Adapter object per response type.
 * Parsing starts at Data, which hands the field's object to SubmitForCompletion. That adapter
 * reads __typename, rewinds the buffered object and lets the matching As* branch adapter read it
 * again. Receipt, throttle, proposal and violation shapes are read a further time by fragment
 * adapters from other files, through private Fragments objects. Rewinding needs the enclosing
 * object to be opened through obj(true), so every nested object is entered that way. Writing
 * mirrors reading, field by field.
 */
@file:Suppress("ktlint")

package com.garvatro.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.SubmitForCompletionQueryMutation
import com.garvatro.fragment.NegotiationErrorImpl_ResponseAdapter
import com.garvatro.fragment.ProposalImpl_ResponseAdapter
import com.garvatro.fragment.ReceiptImpl_ResponseAdapter
import com.garvatro.fragment.ThrottledImpl_ResponseAdapter

/**
 * Groups the adapters for this response. Each nested object keeps no state beyond its constant
 * name list and uses only local variables, so one instance can serve every parse and write.
 */
public object SubmitForCompletionQueryMutation_ResponseAdapter {
  /**
   * Root adapter for the mutation's data object. fromJson reads names directly and toJson writes
   * only a name and value, so the caller must already have entered the data object.
   */
  public object Data : Adapter<SubmitForCompletionQueryMutation.Data> {
    /**
     * Field names that selectName matches against. The index it returns is the position in this
     * list, so reordering the list would send values to the wrong when branch below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("submitForCompletion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation.Data {
      var submitForCompletion: SubmitForCompletionQueryMutation.SubmitForCompletion? = null

      // Reads names until selectName returns something other than a listed index, which ends the
      // loop. A repeated submitForCompletion key would overwrite the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) opens the nested object and buffers it, which lets SubmitForCompletion and
          // its branch adapters call rewind on it. The wrapper also closes the object once the
          // inner adapter returns.
          0 -> submitForCompletion = SubmitForCompletion.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The field is non-null in the model, so a response without it throws NullPointerException
      // here instead of returning partial data.
      return SubmitForCompletionQueryMutation.Data(
          submitForCompletion = submitForCompletion!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.Data,
    ) {
      // Only the key and the nested object are written. The braces of the data object are left to
      // the caller, matching fromJson.
      writer.name("submitForCompletion")
      // Writes with the same obj(true) wrapper used for reading, so the braces of the nested
      // object come from the wrapper rather than from SubmitForCompletion.toJson.
      SubmitForCompletion.obj(true).toJson(writer, customScalarAdapters, value.submitForCompletion)
    }
  }

  /**
   * Reads the polymorphic result: __typename decides which of the six branch models is filled, and
   * the others stay null.
   */
  public object SubmitForCompletion : Adapter<SubmitForCompletionQueryMutation.SubmitForCompletion> {
    /**
     * Only __typename is read directly. Branch-specific fields are read later by going over the
     * same buffered object again.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation.SubmitForCompletion {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The type name is read as a plain string through StringAdapter and then compared
          // against each branch's type name below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A polymorphic object cannot be resolved without its type name, so a missing one fails with
      // IllegalStateException and this message rather than with a later null dereference.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each check below compares __typename with a single type name, and the six names differ, so
      // at most one branch is filled. For example, __typename "SubmitFailed" leaves the first four
      // slots null, fills asSubmitFailed including its reason, and leaves asSubmitRejected null.
      // An unlisted type name leaves all six null while __typename is still kept.
      var asSubmitSuccess: SubmitForCompletionQueryMutation.AsSubmitSuccess? = null
      if (possibleTypes("SubmitSuccess").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // The name loop has already consumed part of the object, so the reader returns to its
        // start. The branch adapter then reads __typename and its own fields from the beginning.
        reader.rewind()
        // Called without obj(), because the object is already open and buffered by the obj(true)
        // wrapper that Data applied.
        asSubmitSuccess = AsSubmitSuccess.fromJson(reader, customScalarAdapters)
      }

      // Same pattern as the SubmitSuccess check. Each branch rewinds before reading, so the order
      // of these checks does not change what any branch sees.
      var asSubmitAlreadyAccepted: SubmitForCompletionQueryMutation.AsSubmitAlreadyAccepted? = null
      if (possibleTypes("SubmitAlreadyAccepted").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asSubmitAlreadyAccepted = AsSubmitAlreadyAccepted.fromJson(reader, customScalarAdapters)
      }

      var asSubmittedForCompletion: SubmitForCompletionQueryMutation.AsSubmittedForCompletion? = null
      if (possibleTypes("SubmittedForCompletion").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asSubmittedForCompletion = AsSubmittedForCompletion.fromJson(reader, customScalarAdapters)
      }

      // The throttled branch is chosen in the same way. Its adapter in turn rewinds for the
      // throttled fragment.
      var asThrottled: SubmitForCompletionQueryMutation.AsThrottled? = null
      if (possibleTypes("Throttled").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asThrottled = AsThrottled.fromJson(reader, customScalarAdapters)
      }

      var asSubmitFailed: SubmitForCompletionQueryMutation.AsSubmitFailed? = null
      if (possibleTypes("SubmitFailed").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asSubmitFailed = AsSubmitFailed.fromJson(reader, customScalarAdapters)
      }

      // The last of the six checks. The rejected branch reads nested proposal and error objects,
      // which are buffered separately by their own obj(true) wrappers.
      var asSubmitRejected: SubmitForCompletionQueryMutation.AsSubmitRejected? = null
      if (possibleTypes("SubmitRejected").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asSubmitRejected = AsSubmitRejected.fromJson(reader, customScalarAdapters)
      }

      // The model carries the type name plus every branch slot, and callers tell the cases apart
      // by which slot is non-null.
      return SubmitForCompletionQueryMutation.SubmitForCompletion(
          __typename = __typename,
          asSubmitSuccess = asSubmitSuccess,
          asSubmitAlreadyAccepted = asSubmitAlreadyAccepted,
          asSubmittedForCompletion = asSubmittedForCompletion,
          asThrottled = asThrottled,
          asSubmitFailed = asSubmitFailed,
          asSubmitRejected = asSubmitRejected
      )
    }

    /**
     * Writes __typename, then lets each non-null branch adapter append its fields to the same open
     * object. None of the branch adapters opens braces, because the obj(true) wrapper in
     * Data.toJson has already done so.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.SubmitForCompletion,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asSubmitSuccess != null) {
        AsSubmitSuccess.toJson(writer, customScalarAdapters, value.asSubmitSuccess)
      }
      if (value.asSubmitAlreadyAccepted != null) {
        AsSubmitAlreadyAccepted.toJson(writer, customScalarAdapters, value.asSubmitAlreadyAccepted)
      }
      if (value.asSubmittedForCompletion != null) {
        AsSubmittedForCompletion.toJson(writer, customScalarAdapters,
            value.asSubmittedForCompletion)
      }
      if (value.asThrottled != null) {
        AsThrottled.toJson(writer, customScalarAdapters, value.asThrottled)
      }
      if (value.asSubmitFailed != null) {
        AsSubmitFailed.toJson(writer, customScalarAdapters, value.asSubmitFailed)
      }
      if (value.asSubmitRejected != null) {
        AsSubmitRejected.toJson(writer, customScalarAdapters, value.asSubmitRejected)
      }
    }
  }

  /**
   * Branch adapter called without obj(). It reads straight from the object that
   * SubmitForCompletion has already opened and rewound.
   */
  public object AsSubmitSuccess : Adapter<SubmitForCompletionQueryMutation.AsSubmitSuccess> {
    /**
     * __typename is read again because the branch model stores its own copy. receipt is the one
     * field specific to this branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "receipt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation.AsSubmitSuccess {
      var __typename: String? = null
      var receipt: SubmitForCompletionQueryMutation.Receipt? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // receipt is a nested object, so it is entered with obj(true) and buffered for the
          // rewind that Receipt performs.
          1 -> receipt = Receipt.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. If either key is missing, the !! throws NullPointerException.
      return SubmitForCompletionQueryMutation.AsSubmitSuccess(
          __typename = __typename!!,
          receipt = receipt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.AsSubmitSuccess,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The branch writes its own __typename and receipt into the object already opened for
      // SubmitForCompletion.
      writer.name("receipt")
      Receipt.obj(true).toJson(writer, customScalarAdapters, value.receipt)
    }
  }

  /**
   * Receipt object reached from the SubmitSuccess branch. It keeps __typename and passes the whole
   * object to the shared receipt fragment adapter.
   */
  public object Receipt : Adapter<SubmitForCompletionQueryMutation.Receipt> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation.Receipt {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the object's start so that the fragment adapter sees every field, whatever the
      // name loop consumed. Fragments.fromJson rewinds again to the same position.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the receipt object has no type name.
      return SubmitForCompletionQueryMutation.Receipt(
          __typename = __typename!!,
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.Receipt,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // After __typename, the fragment adapter writes the receipt's other fields into the same
      // object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private, so the rewind-and-delegate step stays tied to Receipt. Its model holds only the
     * fragment result.
     */
    private object Fragments : Adapter<SubmitForCompletionQueryMutation.Receipt.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SubmitForCompletionQueryMutation.Receipt.Fragments {
        // Rewinds on its own as well, so the fragment adapter starts at the first field even if
        // the reader had moved past it.
        reader.rewind()
        // ReceiptImpl_ResponseAdapter decodes the receipt fields. The same adapter also serves
        // Receipt1 and Receipt2 in this file.
        val receipt = ReceiptImpl_ResponseAdapter.Receipt.fromJson(reader, customScalarAdapters)
        return SubmitForCompletionQueryMutation.Receipt.Fragments(
          receipt = receipt
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SubmitForCompletionQueryMutation.Receipt.Fragments,
      ) {
        ReceiptImpl_ResponseAdapter.Receipt.toJson(writer, customScalarAdapters,
            value.receipt)
      }
    }
  }

  /**
   * Same shape as AsSubmitSuccess, but its receipt uses Receipt1, a separate model type for this
   * branch.
   */
  public object AsSubmitAlreadyAccepted :
      Adapter<SubmitForCompletionQueryMutation.AsSubmitAlreadyAccepted> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "receipt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitForCompletionQueryMutation.AsSubmitAlreadyAccepted {
      var __typename: String? = null
      var receipt: SubmitForCompletionQueryMutation.Receipt1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses Receipt1 rather than Receipt. The models differ per branch, even though all of
          // them delegate to the same fragment adapter.
          1 -> receipt = Receipt1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing __typename or receipt throws NullPointerException, as in the other receipt
      // branches.
      return SubmitForCompletionQueryMutation.AsSubmitAlreadyAccepted(
          __typename = __typename!!,
          receipt = receipt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.AsSubmitAlreadyAccepted,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("receipt")
      Receipt1.obj(true).toJson(writer, customScalarAdapters, value.receipt)
    }
  }

  /**
   * Same logic as Receipt, producing the Receipt1 model for the SubmitAlreadyAccepted branch.
   */
  public object Receipt1 : Adapter<SubmitForCompletionQueryMutation.Receipt1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation.Receipt1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind gives the fragment adapter the full object, as in Receipt.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return SubmitForCompletionQueryMutation.Receipt1(
          __typename = __typename!!,
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.Receipt1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<SubmitForCompletionQueryMutation.Receipt1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SubmitForCompletionQueryMutation.Receipt1.Fragments {
        reader.rewind()
        // Same shared receipt fragment adapter as Receipt and Receipt2, so a change there affects
        // all three receipt-carrying branches.
        val receipt = ReceiptImpl_ResponseAdapter.Receipt.fromJson(reader, customScalarAdapters)
        return SubmitForCompletionQueryMutation.Receipt1.Fragments(
          receipt = receipt
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SubmitForCompletionQueryMutation.Receipt1.Fragments,
      ) {
        ReceiptImpl_ResponseAdapter.Receipt.toJson(writer, customScalarAdapters,
            value.receipt)
      }
    }
  }

  /**
   * Third receipt-carrying branch. It differs from the other two only in using Receipt2 and its
   * own model type.
   */
  public object AsSubmittedForCompletion :
      Adapter<SubmitForCompletionQueryMutation.AsSubmittedForCompletion> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "receipt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitForCompletionQueryMutation.AsSubmittedForCompletion {
      var __typename: String? = null
      var receipt: SubmitForCompletionQueryMutation.Receipt2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) so that Receipt2 can rewind before delegating.
          1 -> receipt = Receipt2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubmitForCompletionQueryMutation.AsSubmittedForCompletion(
          __typename = __typename!!,
          receipt = receipt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.AsSubmittedForCompletion,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("receipt")
      Receipt2.obj(true).toJson(writer, customScalarAdapters, value.receipt)
    }
  }

  /**
   * Same as Receipt and Receipt1, for the SubmittedForCompletion branch.
   */
  public object Receipt2 : Adapter<SubmitForCompletionQueryMutation.Receipt2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation.Receipt2 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind lets the fragment adapter read the object from its first field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return SubmitForCompletionQueryMutation.Receipt2(
          __typename = __typename!!,
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.Receipt2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<SubmitForCompletionQueryMutation.Receipt2.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SubmitForCompletionQueryMutation.Receipt2.Fragments {
        reader.rewind()
        val receipt = ReceiptImpl_ResponseAdapter.Receipt.fromJson(reader, customScalarAdapters)
        return SubmitForCompletionQueryMutation.Receipt2.Fragments(
          receipt = receipt
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SubmitForCompletionQueryMutation.Receipt2.Fragments,
      ) {
        ReceiptImpl_ResponseAdapter.Receipt.toJson(writer, customScalarAdapters,
            value.receipt)
      }
    }
  }

  /**
   * The throttled branch has no field of its own besides __typename. Everything else comes from
   * the throttled fragment.
   */
  public object AsThrottled : Adapter<SubmitForCompletionQueryMutation.AsThrottled> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation.AsThrottled {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so that the fragment adapter reads the whole throttled object, not only what
      // follows __typename.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return SubmitForCompletionQueryMutation.AsThrottled(
          __typename = __typename!!,
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.AsThrottled,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes the throttled fields after __typename, into the object opened
      // for SubmitForCompletion.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<SubmitForCompletionQueryMutation.AsThrottled.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SubmitForCompletionQueryMutation.AsThrottled.Fragments {
        reader.rewind()
        // ThrottledImpl_ResponseAdapter decodes the throttled fragment's fields from the start of
        // the object.
        val throttled = ThrottledImpl_ResponseAdapter.Throttled.fromJson(reader,
            customScalarAdapters)
        return SubmitForCompletionQueryMutation.AsThrottled.Fragments(
          throttled = throttled
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SubmitForCompletionQueryMutation.AsThrottled.Fragments,
      ) {
        ThrottledImpl_ResponseAdapter.Throttled.toJson(writer, customScalarAdapters,
            value.throttled)
      }
    }
  }

  /**
   * Failure branch with a plain string reason and no nested object, so it reads straight through
   * without rewinding.
   */
  public object AsSubmitFailed : Adapter<SubmitForCompletionQueryMutation.AsSubmitFailed> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation.AsSubmitFailed {
      var __typename: String? = null
      var reason: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // reason goes through StringAdapter. A missing key leaves it null, and the constructor
          // call below then throws.
          1 -> reason = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both __typename and reason are required. The !! throws NullPointerException when either is
      // absent.
      return SubmitForCompletionQueryMutation.AsSubmitFailed(
          __typename = __typename!!,
          reason = reason!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.AsSubmitFailed,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("reason")
      StringAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
  }

  /**
   * Rejected branch: one seller proposal object plus a list of typed errors.
   */
  public object AsSubmitRejected : Adapter<SubmitForCompletionQueryMutation.AsSubmitRejected> {
    /**
     * Indices 0 to 2 in the when below follow this order: type name, proposal, errors.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "sellerProposal", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitForCompletionQueryMutation.AsSubmitRejected {
      var __typename: String? = null
      var sellerProposal: SubmitForCompletionQueryMutation.SellerProposal? = null
      var errors: List<SubmitForCompletionQueryMutation.Error>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // sellerProposal is buffered with obj(true) because SellerProposal rewinds before
          // delegating to the proposal fragment.
          1 -> sellerProposal = SellerProposal.obj(true).fromJson(reader,
              customScalarAdapters)
          // list() reads a JSON array and applies Error.obj(true) to each element, so each error
          // object is buffered separately. An empty array yields an empty list, which passes the
          // null check below.
          2 -> errors = Error.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required. An empty errors list is accepted; only a missing key
      // throws.
      return SubmitForCompletionQueryMutation.AsSubmitRejected(
          __typename = __typename!!,
          sellerProposal = sellerProposal!!,
          errors = errors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.AsSubmitRejected,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("sellerProposal")
      SellerProposal.obj(true).toJson(writer, customScalarAdapters, value.sellerProposal)
      writer.name("errors")
      // Writes the errors array element by element through the same wrapper chain used for
      // reading.
      Error.obj(true).list().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  /**
   * Has no RESPONSE_NAMES and reads no field itself. The whole object belongs to the proposal
   * fragment.
   */
  public object SellerProposal : Adapter<SubmitForCompletionQueryMutation.SellerProposal> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation.SellerProposal {
      // No name loop runs first, so this rewind only ensures the start position before Fragments
      // rewinds again.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return SubmitForCompletionQueryMutation.SellerProposal(
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.SellerProposal,
    ) {
      // Writes nothing of its own. The proposal fragment adapter writes all the fields inside the
      // braces from obj(true).
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<SubmitForCompletionQueryMutation.SellerProposal.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SubmitForCompletionQueryMutation.SellerProposal.Fragments {
        reader.rewind()
        // ProposalImpl_ResponseAdapter decodes the proposal fields from the start of the buffered
        // object.
        val proposal = ProposalImpl_ResponseAdapter.Proposal.fromJson(reader, customScalarAdapters)
        return SubmitForCompletionQueryMutation.SellerProposal.Fragments(
          proposal = proposal
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SubmitForCompletionQueryMutation.SellerProposal.Fragments,
      ) {
        ProposalImpl_ResponseAdapter.Proposal.toJson(writer, customScalarAdapters,
            value.proposal)
      }
    }
  }

  /**
   * Polymorphic adapter for one element of the errors list. It works like SubmitForCompletion,
   * with four violation types that share one negotiation error fragment.
   */
  public object Error : Adapter<SubmitForCompletionQueryMutation.Error> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitForCompletionQueryMutation.Error {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error element without a type name fails with IllegalStateException. That aborts reading
      // the list and so the whole response.
      check(__typename != null) {
        "__typename was not found"
      }

      // At most one of the four checks matches, because the type names differ. For example,
      // "ConfirmChangeViolation" fills only asConfirmChangeViolation. An unknown type name leaves
      // all four null while keeping __typename.
      var asAcceptNewTermViolation: SubmitForCompletionQueryMutation.AsAcceptNewTermViolation? = null
      if (possibleTypes("AcceptNewTermViolation").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // Each match rewinds the buffered element so that the branch adapter starts from the
        // element's first field.
        reader.rewind()
        asAcceptNewTermViolation = AsAcceptNewTermViolation.fromJson(reader,
            customScalarAdapters)
      }

      var asConfirmChangeViolation: SubmitForCompletionQueryMutation.AsConfirmChangeViolation? = null
      if (possibleTypes("ConfirmChangeViolation").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asConfirmChangeViolation = AsConfirmChangeViolation.fromJson(reader,
            customScalarAdapters)
      }

      var asUnprocessableTermViolation: SubmitForCompletionQueryMutation.AsUnprocessableTermViolation? = null
      if (possibleTypes("UnprocessableTermViolation").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asUnprocessableTermViolation =
            AsUnprocessableTermViolation.fromJson(reader, customScalarAdapters)
      }

      var asUnresolvableTermViolation: SubmitForCompletionQueryMutation.AsUnresolvableTermViolation? = null
      if (possibleTypes("UnresolvableTermViolation").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asUnresolvableTermViolation =
            AsUnresolvableTermViolation.fromJson(reader, customScalarAdapters)
      }

      // __typename is already known to be non-null from the check above, so no !! is needed here.
      return SubmitForCompletionQueryMutation.Error(
          __typename = __typename,
          asAcceptNewTermViolation = asAcceptNewTermViolation,
          asConfirmChangeViolation = asConfirmChangeViolation,
          asUnprocessableTermViolation = asUnprocessableTermViolation,
          asUnresolvableTermViolation = asUnresolvableTermViolation
      )
    }

    /**
     * Writes the type name, then appends the fields of each non-null violation branch into the
     * element object opened by the obj(true) wrapper in the list adapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.Error,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asAcceptNewTermViolation != null) {
        AsAcceptNewTermViolation.toJson(writer, customScalarAdapters,
            value.asAcceptNewTermViolation)
      }
      if (value.asConfirmChangeViolation != null) {
        AsConfirmChangeViolation.toJson(writer, customScalarAdapters,
            value.asConfirmChangeViolation)
      }
      if (value.asUnprocessableTermViolation != null) {
        AsUnprocessableTermViolation.toJson(writer, customScalarAdapters,
            value.asUnprocessableTermViolation)
      }
      if (value.asUnresolvableTermViolation != null) {
        AsUnresolvableTermViolation.toJson(writer, customScalarAdapters,
            value.asUnresolvableTermViolation)
      }
    }
  }

  /**
   * Violation branch that stores __typename and the negotiation error fragment. The other three
   * violation adapters follow the same pattern, each with its own model type.
   */
  public object AsAcceptNewTermViolation :
      Adapter<SubmitForCompletionQueryMutation.AsAcceptNewTermViolation> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitForCompletionQueryMutation.AsAcceptNewTermViolation {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so that the negotiation error fragment reads the element from its start.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return SubmitForCompletionQueryMutation.AsAcceptNewTermViolation(
          __typename = __typename!!,
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.AsAcceptNewTermViolation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<SubmitForCompletionQueryMutation.AsAcceptNewTermViolation.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SubmitForCompletionQueryMutation.AsAcceptNewTermViolation.Fragments {
        reader.rewind()
        // Every violation branch uses this same NegotiationErrorImpl adapter, so they all decode
        // the same set of fields.
        val negotiationError =
            NegotiationErrorImpl_ResponseAdapter.NegotiationError.fromJson(reader,
            customScalarAdapters)
        return SubmitForCompletionQueryMutation.AsAcceptNewTermViolation.Fragments(
          negotiationError = negotiationError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SubmitForCompletionQueryMutation.AsAcceptNewTermViolation.Fragments,
      ) {
        NegotiationErrorImpl_ResponseAdapter.NegotiationError.toJson(writer, customScalarAdapters,
            value.negotiationError)
      }
    }
  }

  /**
   * Same structure as AsAcceptNewTermViolation, producing the ConfirmChangeViolation model.
   */
  public object AsConfirmChangeViolation :
      Adapter<SubmitForCompletionQueryMutation.AsConfirmChangeViolation> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitForCompletionQueryMutation.AsConfirmChangeViolation {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds before delegating, as in the other violation branches.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return SubmitForCompletionQueryMutation.AsConfirmChangeViolation(
          __typename = __typename!!,
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.AsConfirmChangeViolation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<SubmitForCompletionQueryMutation.AsConfirmChangeViolation.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SubmitForCompletionQueryMutation.AsConfirmChangeViolation.Fragments {
        reader.rewind()
        val negotiationError =
            NegotiationErrorImpl_ResponseAdapter.NegotiationError.fromJson(reader,
            customScalarAdapters)
        return SubmitForCompletionQueryMutation.AsConfirmChangeViolation.Fragments(
          negotiationError = negotiationError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SubmitForCompletionQueryMutation.AsConfirmChangeViolation.Fragments,
      ) {
        // Writes the fragment's fields after the __typename written by the enclosing toJson.
        NegotiationErrorImpl_ResponseAdapter.NegotiationError.toJson(writer, customScalarAdapters,
            value.negotiationError)
      }
    }
  }

  /**
   * Same structure again, for UnprocessableTermViolation.
   */
  public object AsUnprocessableTermViolation :
      Adapter<SubmitForCompletionQueryMutation.AsUnprocessableTermViolation> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitForCompletionQueryMutation.AsUnprocessableTermViolation {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind gives the fragment adapter the whole element.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return SubmitForCompletionQueryMutation.AsUnprocessableTermViolation(
          __typename = __typename!!,
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.AsUnprocessableTermViolation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<SubmitForCompletionQueryMutation.AsUnprocessableTermViolation.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SubmitForCompletionQueryMutation.AsUnprocessableTermViolation.Fragments {
        reader.rewind()
        val negotiationError =
            NegotiationErrorImpl_ResponseAdapter.NegotiationError.fromJson(reader,
            customScalarAdapters)
        return SubmitForCompletionQueryMutation.AsUnprocessableTermViolation.Fragments(
          negotiationError = negotiationError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SubmitForCompletionQueryMutation.AsUnprocessableTermViolation.Fragments,
      ) {
        NegotiationErrorImpl_ResponseAdapter.NegotiationError.toJson(writer, customScalarAdapters,
            value.negotiationError)
      }
    }
  }

  /**
   * Last violation branch, for UnresolvableTermViolation, with the same rewind-and-delegate flow.
   */
  public object AsUnresolvableTermViolation :
      Adapter<SubmitForCompletionQueryMutation.AsUnresolvableTermViolation> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitForCompletionQueryMutation.AsUnresolvableTermViolation {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so that the fragment starts from the element's first field.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return SubmitForCompletionQueryMutation.AsUnresolvableTermViolation(
          __typename = __typename!!,
          fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitForCompletionQueryMutation.AsUnresolvableTermViolation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments :
        Adapter<SubmitForCompletionQueryMutation.AsUnresolvableTermViolation.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          SubmitForCompletionQueryMutation.AsUnresolvableTermViolation.Fragments {
        reader.rewind()
        val negotiationError =
            NegotiationErrorImpl_ResponseAdapter.NegotiationError.fromJson(reader,
            customScalarAdapters)
        return SubmitForCompletionQueryMutation.AsUnresolvableTermViolation.Fragments(
          negotiationError = negotiationError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: SubmitForCompletionQueryMutation.AsUnresolvableTermViolation.Fragments,
      ) {
        // Writes the negotiation error fields into the open element object, completing the element
        // that Error.toJson began.
        NegotiationErrorImpl_ResponseAdapter.NegotiationError.toJson(writer, customScalarAdapters,
            value.negotiationError)
      }
    }
  }
}
