/*
 * Turns the JSON response of the negotiate-session query into NegotiateSessionQuery objects and
 * writes those objects back to JSON. Data opens the walk and goes down through Session, Negotiate,
 * Result and Error. Result reads only `__typename`, then rewinds the reader and hands the same
 * object to each type-specific adapter whose type test passes. Fragment adapters rewind again so
 * that the shared fragment adapters see the whole object. That rewinding only works where a parent
 * wrapped the object with `obj(true)`, which buffers it.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "IncorrectFormatting",
  "DEPRECATION",
  "Reformat",
  "ReformatCode",
  "ReformatCode",
)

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
import com.garvatro.NegotiateSessionQuery
import com.garvatro.fragment.NegotiationErrorImpl_ResponseAdapter
import com.garvatro.fragment.ProposalImpl_ResponseAdapter
import com.garvatro.fragment.ThrottledImpl_ResponseAdapter

object NegotiateSessionQuery_ResponseAdapter {
  /**
   * Has no fields of its own: the whole proposal object is handed to the proposal fragment
   * adapter.
   */
  object SellerProposal : Adapter<NegotiateSessionQuery.SellerProposal> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NegotiateSessionQuery.SellerProposal {
      // Moves back to the start of the buffered proposal object, so the fragment reads every field
      // and not only the ones left after the parent's position.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return NegotiateSessionQuery.SellerProposal(
        fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NegotiateSessionQuery.SellerProposal,
    ) {
      // Fragment fields are written straight into the enclosing object, with no wrapping name.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<NegotiateSessionQuery.SellerProposal.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NegotiateSessionQuery.SellerProposal.Fragments {
        // Rewinds even when the caller already did, because it can be entered at any point in the
        // object.
        reader.rewind()
        val proposal = ProposalImpl_ResponseAdapter.Proposal.fromJson(reader,
            customScalarAdapters)
        return NegotiateSessionQuery.SellerProposal.Fragments(
          proposal = proposal
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NegotiateSessionQuery.SellerProposal.Fragments,
      ) {
        ProposalImpl_ResponseAdapter.Proposal.toJson(writer, customScalarAdapters, value.proposal)
      }
    }
  }

  object AsNegotiationResultAvailable :
      Adapter<NegotiateSessionQuery.AsNegotiationResultAvailable> {
    /**
     * The order here fixes the indices the `when` below matches: 0 is `__typename`, 1 is
     * `sessionToken`, 2 is `sellerProposal`.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "sessionToken", "sellerProposal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NegotiateSessionQuery.AsNegotiationResultAvailable {
      var __typename: String? = null
      var sessionToken: String? = null
      var sellerProposal: NegotiateSessionQuery.SellerProposal? = null
      // Fields may come in any order. The loop stops at the first `selectName` result outside 0 to
      // 2, which ends this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> sessionToken = StringAdapter.fromJson(reader, customScalarAdapters)

          // `obj(true)` buffers the nested object, which the rewinds inside SellerProposal depend
          // on.
          2 -> sellerProposal =
              SellerProposal.obj(true).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Each field is required: if one was never seen, the `!!` throws a NullPointerException
      // instead of building a partial object.
      return NegotiateSessionQuery.AsNegotiationResultAvailable(
        __typename = __typename!!,
        sessionToken = sessionToken!!,
        sellerProposal = sellerProposal!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NegotiateSessionQuery.AsNegotiationResultAvailable,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("sessionToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)

      writer.name("sellerProposal")
      // `obj(true)` here writes the begin and end of the nested object around the proposal fields.
      SellerProposal.obj(true).toJson(writer, customScalarAdapters,
          value.sellerProposal)
    }
  }

  object AsThrottled : Adapter<NegotiateSessionQuery.AsThrottled> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NegotiateSessionQuery.AsThrottled {
      var __typename: String? = null
      // Only `__typename` is read here. The loop stops at the first `selectName` result other than
      // 0, leaving the remaining fields to the fragment.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Goes back so the throttled fragment reads the object from its start, including
      // `__typename` itself if it wants it.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return NegotiateSessionQuery.AsThrottled(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NegotiateSessionQuery.AsThrottled,
    ) {
      // `__typename` goes first, and the fragment's fields are added after it into the same
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<NegotiateSessionQuery.AsThrottled.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NegotiateSessionQuery.AsThrottled.Fragments {
        reader.rewind()
        val throttled = ThrottledImpl_ResponseAdapter.Throttled.fromJson(reader,
            customScalarAdapters)
        return NegotiateSessionQuery.AsThrottled.Fragments(
          throttled = throttled
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NegotiateSessionQuery.AsThrottled.Fragments,
      ) {
        ThrottledImpl_ResponseAdapter.Throttled.toJson(writer, customScalarAdapters,
            value.throttled)
      }
    }
  }

  /**
   * Stands for a value whose concrete type is known only from `__typename`. For example,
   * `"Throttled"` gives `asThrottled` set and `asNegotiationResultAvailable` null.
   */
  object Result : Adapter<NegotiateSessionQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NegotiateSessionQuery.Result {
      var __typename: String? = null
      var asNegotiationResultAvailable: NegotiateSessionQuery.AsNegotiationResultAvailable? = null
      var asThrottled: NegotiateSessionQuery.AsThrottled? = null
      // Reads only `__typename` and ignores other fields for now. They are reached later by
      // rewinding.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Without a type name neither branch below can be chosen, so parsing fails here with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // Tests the type name against `NegotiationResultAvailable`, using the operation's variables
      // from the adapter context.
      if (possibleTypes("NegotiationResultAvailable").evaluate(
              customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        // The loop above moved the reader past `__typename`. Rewinding lets the subtype adapter
        // read the full object. This needs the buffering from `Result.obj(true)` in Negotiate.
        reader.rewind()
        asNegotiationResultAvailable = AsNegotiationResultAvailable.fromJson(reader,
            customScalarAdapters)
      }

      // This is a separate `if`, not an `else`: both tests are checked, and the reader is rewound
      // again before this one.
      if (possibleTypes("Throttled").evaluate(
              customScalarAdapters.adapterContext.variables(), __typename,
              customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asThrottled = AsThrottled.fromJson(reader, customScalarAdapters)
      }

      // A type name that passes neither test still gives a valid Result, with both subtype fields
      // null.
      return NegotiateSessionQuery.Result(
        __typename = __typename,
        asNegotiationResultAvailable = asNegotiationResultAvailable,
        asThrottled = asThrottled
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NegotiateSessionQuery.Result,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes only the subtype that is present. Its fields go into the same object after
      // `__typename`.
      value.asNegotiationResultAvailable?.let {
        AsNegotiationResultAvailable.toJson(writer, customScalarAdapters, it)
      }
      value.asThrottled?.let { AsThrottled.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Built like AsThrottled: `__typename` is read, then the object is rewound and parsed by the
   * negotiation error fragment.
   */
  object Error : Adapter<NegotiateSessionQuery.Error> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NegotiateSessionQuery.Error {
      var __typename: String? = null
      // Stops at the first non-zero `selectName` result, so everything besides `__typename` is
      // left for the fragment.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The buffering comes from `Error.obj(true)` applied to each list element in Negotiate.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return NegotiateSessionQuery.Error(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NegotiateSessionQuery.Error,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<NegotiateSessionQuery.Error.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          NegotiateSessionQuery.Error.Fragments {
        reader.rewind()
        val negotiationError = NegotiationErrorImpl_ResponseAdapter.NegotiationError.fromJson(reader,
            customScalarAdapters)
        return NegotiateSessionQuery.Error.Fragments(
          negotiationError = negotiationError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NegotiateSessionQuery.Error.Fragments,
      ) {
        NegotiationErrorImpl_ResponseAdapter.NegotiationError.toJson(writer, customScalarAdapters,
            value.negotiationError)
      }
    }
  }

  object Negotiate : Adapter<NegotiateSessionQuery.Negotiate> {
    /**
     * Index 0 is `result` and index 1 is `errors`. Both fields must be present.
     */
    val RESPONSE_NAMES: List<String> = listOf("result", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NegotiateSessionQuery.Negotiate {
      var result: NegotiateSessionQuery.Result? = null
      var errors: List<NegotiateSessionQuery.Error>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // `obj(true)` buffers the result object, because Result rewinds and reads it more than
          // once.
          0 -> result = Result.obj(true).fromJson(reader, customScalarAdapters)

          // Each element of the errors array is buffered on its own, so the rewind in Error stays
          // within its element.
          1 -> errors = Error.obj(true).list().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }
      // An `errors` array that is present but empty passes. A missing one, or a JSON null, throws
      // at `!!`.
      return NegotiateSessionQuery.Negotiate(
        result = result!!,
        errors = errors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NegotiateSessionQuery.Negotiate,
    ) {
      writer.name("result")
      Result.obj(true).toJson(writer, customScalarAdapters, value.result)

      writer.name("errors")
      // Writes the errors as a JSON array. Each element is written as its own object.
      Error.obj(true).list().toJson(writer, customScalarAdapters,
          value.errors)
    }
  }

  object Session : Adapter<NegotiateSessionQuery.Session> {
    val RESPONSE_NAMES: List<String> = listOf("negotiate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NegotiateSessionQuery.Session {
      var negotiate: NegotiateSessionQuery.Negotiate? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // `obj()` without buffering is enough here: Negotiate reads its fields once and never
        // rewinds.
        negotiate = Negotiate.obj().fromJson(reader, customScalarAdapters)
      }
      // Throws a NullPointerException if the response had no `negotiate` field.
      return NegotiateSessionQuery.Session(
        negotiate = negotiate!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NegotiateSessionQuery.Session,
    ) {
      writer.name("negotiate")
      Negotiate.obj().toJson(writer, customScalarAdapters, value.negotiate)
    }
  }

  object Data : Adapter<NegotiateSessionQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("session")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NegotiateSessionQuery.Data {
      var session: NegotiateSessionQuery.Session? = null
      // The top-level entry point for reading. It expects the reader to be inside the data object,
      // and unbuffered reading is enough because no rewind happens at this level.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        session = Session.obj().fromJson(reader, customScalarAdapters)
      }
      return NegotiateSessionQuery.Data(
        session = session!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NegotiateSessionQuery.Data,
    ) {
      // Writes the single `session` field. Everything below is produced by the nested adapters in
      // the same order as fromJson reads it.
      writer.name("session")
      Session.obj().toJson(writer, customScalarAdapters, value.session)
    }
  }
}
