/*
 * Converts the JSON response of DraftCheckoutNegotiateSessionQuery to and from its Kotlin model,
 * with one Adapter object per level of the selection: Data holds session, Session holds negotiate,
 * and Negotiate holds a result plus a list of Error. Result reads only __typename first. It then
 * rewinds and parses the same object again with AsNegotiationResultAvailable or AsThrottled,
 * depending on which type condition that name satisfies. SellerProposal, AsThrottled and Error
 * pass their whole object to fragment adapters from com.garvatro.fragment. Every reader.rewind()
 * here depends on the buffered readers that obj(true) creates for Result, SellerProposal and each
 * Error element.
 */
@file:Suppress(
  "RedundantVisibilityModifier",
  "RemoveEmptyParenthesesFromAnnotationEntry",
  "RemoveExplicitSuperQualifier",
  "RemoveRedundantCallsOfConversionMethods",
  "SimplifyNestedEachInScopeFunction",
  "SimplifyStringTemplate",
  "USELESS_CAST",
  "UnnecessaryVariable",
  "unused"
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
import com.garvatro.DraftCheckoutNegotiateSessionQuery
import com.garvatro.fragment.DraftCheckoutProposalImpl_ResponseAdapter
import com.garvatro.fragment.NegotiationErrorImpl_ResponseAdapter
import com.garvatro.fragment.ThrottledImpl_ResponseAdapter

/**
 * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery]
 */
public object DraftCheckoutNegotiateSessionQuery_ResponseAdapter {
  /**
   * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.Data]
   */
  public object Data: Adapter<DraftCheckoutNegotiateSessionQuery.Data> {
    /**
     * fromJson matches field names against this list, and the returned index picks the branch, so
     * the order here must match the when arms.
     */
    public val RESPONSE_NAMES: List<String> = listOf("session")

    /**
     * Reads fields until selectName returns anything other than 0. Then it requires session: if
     * that field never appeared, `!!` throws NullPointerException instead of building a partial
     * Data.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DraftCheckoutNegotiateSessionQuery.Data {
      var _session: DraftCheckoutNegotiateSessionQuery.Session? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An unbuffered obj() is enough because Session and Negotiate never rewind, so their
          // objects can be streamed once.
          0 -> _session = Session.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DraftCheckoutNegotiateSessionQuery.Data(
        session = _session!!
      )
    }

    /**
     * No beginObject is called here, so the caller must already have opened the enclosing object;
     * only the field name and its value are written.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftCheckoutNegotiateSessionQuery.Data
    ) {
      writer.name("session")
      Session.obj().toJson(writer, customScalarAdapters, value.session)
    }
  }

  /**
   * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.Session]
   */
  public object Session: Adapter<DraftCheckoutNegotiateSessionQuery.Session> {
    public val RESPONSE_NAMES: List<String> = listOf("negotiate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DraftCheckoutNegotiateSessionQuery.Session {
      // Stays null unless the negotiate field is read, which makes the `!!` below throw on a
      // missing field.
      var _negotiate: DraftCheckoutNegotiateSessionQuery.Negotiate? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _negotiate = Negotiate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DraftCheckoutNegotiateSessionQuery.Session(
        negotiate = _negotiate!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftCheckoutNegotiateSessionQuery.Session
    ) {
      writer.name("negotiate")
      Negotiate.obj().toJson(writer, customScalarAdapters, value.negotiate)
    }
  }

  /**
   * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.Negotiate]
   */
  public object Negotiate: Adapter<DraftCheckoutNegotiateSessionQuery.Negotiate> {
    /**
     * Index 0 selects result and index 1 selects errors in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("result", "errors")

    /**
     * Both fields are required. An empty errors array yields an empty list, which passes the `!!`,
     * while a missing errors key throws.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DraftCheckoutNegotiateSessionQuery.Negotiate {
      var _result: DraftCheckoutNegotiateSessionQuery.Result? = null
      var _errors: List<DraftCheckoutNegotiateSessionQuery.Error>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the result object so Result.fromJson can read __typename and then
          // rewind to parse the same fields again.
          0 -> _result = Result.obj(true).fromJson(reader, customScalarAdapters)
          // list() applies the buffered Error adapter to each array element, so every error object
          // gets its own buffer for the rewind in Error.fromJson.
          1 -> _errors =
              Error.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DraftCheckoutNegotiateSessionQuery.Negotiate(
        result = _result!!,
        errors = _errors!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftCheckoutNegotiateSessionQuery.Negotiate
    ) {
      writer.name("result")
      Result.obj(true).toJson(writer, customScalarAdapters, value.result)

      writer.name("errors")
      Error.obj(true).list().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  /**
   * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.Result]
   */
  public object Result: Adapter<DraftCheckoutNegotiateSessionQuery.Result> {
    /**
     * Only __typename is taken on this first pass, and other keys are left for the type-specific
     * adapters after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DraftCheckoutNegotiateSessionQuery.Result {
      var _typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message when the object has no __typename, before
      // any type condition is tested.
      check(_typename != null) {
        "__typename was not found"
      }

      var asNegotiationResultAvailable:
          DraftCheckoutNegotiateSessionQuery.AsNegotiationResultAvailable? = null
      // evaluate checks whether the typename satisfies
      // possibleTypes("NegotiationResultAvailable"), given the query variables and adapter
      // context. For example, typename "NegotiationResultAvailable" enters this branch, the
      // Throttled test below fails, and asThrottled stays null.
      if (possibleTypes("NegotiationResultAvailable").evaluate(
          customScalarAdapters.adapterContext.variables(), _typename!!,
          customScalarAdapters.adapterContext, null)) {
        // Rewinding returns to the start of the buffered object, so AsNegotiationResultAvailable
        // reads __typename, sessionToken and sellerProposal from the beginning.
        reader.rewind()
        asNegotiationResultAvailable =
            AsNegotiationResultAvailable.fromJson(reader, customScalarAdapters)
      }

      // This is tested independently of the first condition. A typename that matches neither
      // leaves both fields null, and the Result then carries only __typename.
      var asThrottled: DraftCheckoutNegotiateSessionQuery.AsThrottled? = null
      if (possibleTypes("Throttled").evaluate(
          customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext,
          null)) {
        reader.rewind()
        asThrottled = AsThrottled.fromJson(reader, customScalarAdapters)
      }

      return DraftCheckoutNegotiateSessionQuery.Result(
        __typename = _typename,
        asNegotiationResultAvailable = asNegotiationResultAvailable,
        asThrottled = asThrottled
      )
    }

    /**
     * Writes __typename and then lets whichever inline-fragment adapter is non-null write its
     * fields into this same object, giving one flat JSON object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftCheckoutNegotiateSessionQuery.Result
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.asNegotiationResultAvailable != null) {
        AsNegotiationResultAvailable.toJson(writer, customScalarAdapters,
            value.asNegotiationResultAvailable)
      }
      if (value.asThrottled != null) {
        AsThrottled.toJson(writer, customScalarAdapters, value.asThrottled)
      }
    }
  }

  /**
   * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.AsNegotiationResultAvailable]
   */
  public object AsNegotiationResultAvailable:
      Adapter<DraftCheckoutNegotiateSessionQuery.AsNegotiationResultAvailable> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "sessionToken", "sellerProposal")

    public override
        /**
         * Runs after Result has rewound, so reading starts at the object's first field. All three
         * fields are required, and any one that is absent makes its `!!` throw.
         */
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DraftCheckoutNegotiateSessionQuery.AsNegotiationResultAvailable {
      var __typename: String? = null
      var _sessionToken: String? = null
      var _sellerProposal: DraftCheckoutNegotiateSessionQuery.SellerProposal? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sessionToken = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the proposal object because SellerProposal.fromJson rewinds it.
          2 -> _sellerProposal = SellerProposal.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return DraftCheckoutNegotiateSessionQuery.AsNegotiationResultAvailable(
        __typename = __typename!!,
        sessionToken = _sessionToken!!,
        sellerProposal = _sellerProposal!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftCheckoutNegotiateSessionQuery.AsNegotiationResultAvailable
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("sessionToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)

      writer.name("sellerProposal")
      // The buffered adapter also wraps the proposal in its own JSON object when writing.
      SellerProposal.obj(true).toJson(writer, customScalarAdapters, value.sellerProposal)
    }
  }

  /**
   * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.SellerProposal]
   */
  public object SellerProposal: Adapter<DraftCheckoutNegotiateSessionQuery.SellerProposal> {
    public override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DraftCheckoutNegotiateSessionQuery.SellerProposal {
      // Returns to the start of the buffered proposal object so that the fragment adapter sees
      // every field, including any already consumed.
      reader.rewind()
      return DraftCheckoutNegotiateSessionQuery.SellerProposal(
        fragments = Fragments.fromJson(reader, customScalarAdapters)
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftCheckoutNegotiateSessionQuery.SellerProposal
    ) {
      // No field name is written, so the fragment's fields go straight into the object that
      // SellerProposal.obj(true) opened.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.SellerProposal.Fragments]
     */
    private object Fragments: Adapter<DraftCheckoutNegotiateSessionQuery.SellerProposal.Fragments> {
      public override
          fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          DraftCheckoutNegotiateSessionQuery.SellerProposal.Fragments {
        reader.rewind()
        // The whole proposal object is parsed by the DraftCheckoutProposal fragment adapter, and
        // its result is wrapped in Fragments.
        return DraftCheckoutNegotiateSessionQuery.SellerProposal.Fragments(
          draftCheckoutProposal = DraftCheckoutProposalImpl_ResponseAdapter.DraftCheckoutProposal.fromJson(reader, customScalarAdapters)
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DraftCheckoutNegotiateSessionQuery.SellerProposal.Fragments
      ) {
        DraftCheckoutProposalImpl_ResponseAdapter.DraftCheckoutProposal.toJson(writer,
            customScalarAdapters, value.draftCheckoutProposal)
      }
    }
  }

  /**
   * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.AsThrottled]
   */
  public object AsThrottled:
      Adapter<DraftCheckoutNegotiateSessionQuery.AsThrottled> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DraftCheckoutNegotiateSessionQuery.AsThrottled {
      // Required: if __typename is missing, the `!!` below throws.
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After reading __typename, the reader rewinds so that Fragments can parse the same
      // Throttled object from its start. This relies on the buffer that Result.obj(true) created.
      reader.rewind()
      val _fragments = Fragments.fromJson(reader, customScalarAdapters)

      return DraftCheckoutNegotiateSessionQuery.AsThrottled(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftCheckoutNegotiateSessionQuery.AsThrottled
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename inside the same JSON object, with no separate name
      // or nesting.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.AsThrottled.Fragments]
     */
    private object Fragments: Adapter<DraftCheckoutNegotiateSessionQuery.AsThrottled.Fragments> {
      public override
          fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          DraftCheckoutNegotiateSessionQuery.AsThrottled.Fragments {
        reader.rewind()
        // The entire object is handed to ThrottledImpl_ResponseAdapter, which decides which of its
        // fields to read.
        return DraftCheckoutNegotiateSessionQuery.AsThrottled.Fragments(
          throttled = ThrottledImpl_ResponseAdapter.Throttled.fromJson(reader, customScalarAdapters)
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DraftCheckoutNegotiateSessionQuery.AsThrottled.Fragments
      ) {
        ThrottledImpl_ResponseAdapter.Throttled.toJson(writer, customScalarAdapters, value.throttled)
      }
    }
  }

  /**
   * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.Error]
   */
  public object Error: Adapter<DraftCheckoutNegotiateSessionQuery.Error> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DraftCheckoutNegotiateSessionQuery.Error {
      // Required: if __typename is missing from the error element, the `!!` below throws.
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the error element read through Error.obj(true) so the NegotiationError fragment
      // adapter can parse it from its first field.
      reader.rewind()
      val _fragments = Fragments.fromJson(reader, customScalarAdapters)

      return DraftCheckoutNegotiateSessionQuery.Error(
        __typename = __typename!!,
        fragments = _fragments
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftCheckoutNegotiateSessionQuery.Error
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same error object right after __typename.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * @see [com.garvatro.DraftCheckoutNegotiateSessionQuery.Error.Fragments]
     */
    private object Fragments: Adapter<DraftCheckoutNegotiateSessionQuery.Error.Fragments> {
      public override
          fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          DraftCheckoutNegotiateSessionQuery.Error.Fragments {
        // Rewinds again to the object's start. Because the reader is buffered, the position does
        // not depend on how far the caller had read.
        reader.rewind()
        return DraftCheckoutNegotiateSessionQuery.Error.Fragments(
          negotiationError = NegotiationErrorImpl_ResponseAdapter.NegotiationError.fromJson(reader, customScalarAdapters)
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DraftCheckoutNegotiateSessionQuery.Error.Fragments
      ) {
        // Serialization is delegated entirely to the fragment adapter, which writes the fields of
        // the NegotiationError it holds.
        NegotiationErrorImpl_ResponseAdapter.NegotiationError.toJson(writer, customScalarAdapters,
            value.negotiationError)
      }
    }
  }
}
