/*
 * Converts the JSON response of StartExchangeSessionQuery into its Kotlin data classes and back.
 * Data reads the single startSession field through StartSession, which reads __typename first.
 * StartSession then rewinds the buffered object and hands it to AsNegotiationResultAvailable or
 * AsThrottled when the type matches. Those adapters rewind again, so the fragment adapters
 * ProposalImpl_ResponseAdapter and ThrottledImpl_ResponseAdapter can parse the same object from
 * its start. Writing mirrors reading: an inline fragment's fields are written into the enclosing
 * object, not into a nested one.
 */
package com.garvatro.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.StartExchangeSessionQuery
import com.garvatro.fragment.ProposalImpl_ResponseAdapter
import com.garvatro.fragment.ThrottledImpl_ResponseAdapter

// Response adapters used by StartExchangeSessionQuery
object StartExchangeSessionQuery_ResponseAdapter {
  object Data : Adapter<StartExchangeSessionQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the order must stay in
     * step with the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("startSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartExchangeSessionQuery.Data {
      var _startSession: StartExchangeSessionQuery.StartSession? = null

      // The loop ends when selectName reports no further listed name (the else branch); if
      // startSession never appeared, the !! below throws NullPointerException.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the startSession object, which lets StartSession and its inline
          // fragments rewind the reader and read it more than once.
          0 -> _startSession = StartSession.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return StartExchangeSessionQuery.Data(
        startSession = _startSession!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StartExchangeSessionQuery.Data
    ) {
      writer.name("startSession")
      // The obj wrapper opens and closes the nested JSON object around the fields that
      // StartSession writes.
      StartSession.obj(true).toJson(writer, customScalarAdapters,
          value.startSession)
    }
  }

  object StartSession : Adapter<StartExchangeSessionQuery.StartSession> {
    /**
     * Only __typename is read here; every other field belongs to a type-specific adapter that
     * rereads the object after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartExchangeSessionQuery.StartSession {
      var _typename: String? = null
      var _asNegotiationResultAvailable: StartExchangeSessionQuery.AsNegotiationResultAvailable? =
          null
      var _asThrottled: StartExchangeSessionQuery.AsThrottled? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails with IllegalStateException and this message, because the type
      // decides which inline fragment is parsed.
      val __typename = checkNotNull(_typename) { "__typename was not found" }
      // evaluate is true only when __typename is in the given set; for example, the typename
      // "Throttled" leaves this null and fills asThrottled instead.
      _asNegotiationResultAvailable =
          if (possibleTypes("NegotiationResultAvailable").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // The loop above has already consumed the object up to its end, so the reader must go back
        // to the first key before the fragment adapter reads it.
        reader.rewind()
        AsNegotiationResultAvailable.fromJson(reader, customScalarAdapters)
      }
      else { 
        null
      }
      // This check is independent of the one above and rewinds on its own; when neither name
      // matches, both fragments stay null and only __typename is kept.
      _asThrottled =
          if (possibleTypes("Throttled").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        AsThrottled.fromJson(reader, customScalarAdapters)
      }
      else { 
        null
      }
      return StartExchangeSessionQuery.StartSession(
        __typename = __typename,
        asNegotiationResultAvailable = _asNegotiationResultAvailable,
        asThrottled = _asThrottled
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StartExchangeSessionQuery.StartSession
    ) {
      // A fragment's fields are written into the same object after __typename, so a null fragment
      // adds no keys.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.asNegotiationResultAvailable != null)  {
        AsNegotiationResultAvailable.toJson(writer, customScalarAdapters,
            value.asNegotiationResultAvailable)
      }
      if (value.asThrottled != null)  {
        AsThrottled.toJson(writer, customScalarAdapters, value.asThrottled)
      }
    }
  }

  object AsNegotiationResultAvailable :
      Adapter<StartExchangeSessionQuery.AsNegotiationResultAvailable> {
    /**
     * The three names map to the when branches 0, 1 and 2 below; reordering the list without the
     * branches would assign values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "sessionToken",
        "sellerProposal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartExchangeSessionQuery.AsNegotiationResultAvailable {
      var _typename: String? = null
      var _sessionToken: String? = null
      var _sellerProposal: StartExchangeSessionQuery.SellerProposal? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sessionToken = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _sellerProposal = SellerProposal.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required: if any key is absent, its !! throws NullPointerException.
      return StartExchangeSessionQuery.AsNegotiationResultAvailable(
        __typename = _typename!!,
        sessionToken = _sessionToken!!,
        sellerProposal = _sellerProposal!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StartExchangeSessionQuery.AsNegotiationResultAvailable
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("sessionToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)
      writer.name("sellerProposal")
      SellerProposal.obj(true).toJson(writer, customScalarAdapters,
          value.sellerProposal)
    }
  }

  /**
   * SellerProposal has no fields of its own; it only carries the Proposal fragment, which is
   * parsed from the whole object.
   */
  object SellerProposal : Adapter<StartExchangeSessionQuery.SellerProposal> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartExchangeSessionQuery.SellerProposal {
      // This returns to the start of the object buffered by SellerProposal.obj(true), so the
      // fragment adapter sees every key.
      reader.rewind()
      val _fragments = Fragments.fromJson(reader, customScalarAdapters)

      return StartExchangeSessionQuery.SellerProposal(
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StartExchangeSessionQuery.SellerProposal
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * This private holder rewinds again and lets ProposalImpl_ResponseAdapter.Proposal parse the
     * object. On writing, the proposal's fields go straight into the object opened by obj(true).
     */
    private object Fragments : Adapter<StartExchangeSessionQuery.SellerProposal.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          StartExchangeSessionQuery.SellerProposal.Fragments {
        reader.rewind()
        return StartExchangeSessionQuery.SellerProposal.Fragments(
          proposal = ProposalImpl_ResponseAdapter.Proposal.fromJson(reader, customScalarAdapters)
         )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartExchangeSessionQuery.SellerProposal.Fragments
      ) {
        ProposalImpl_ResponseAdapter.Proposal.toJson(writer, customScalarAdapters,
            value.proposal)
      }
    }
  }

  object AsThrottled : Adapter<StartExchangeSessionQuery.AsThrottled> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads __typename first, then rewinds so ThrottledImpl_ResponseAdapter.Throttled reads the
     * whole object, __typename included, a second time.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartExchangeSessionQuery.AsThrottled {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _fragments = Fragments.fromJson(reader, customScalarAdapters)

      // If __typename was absent, the !! throws NullPointerException.
      return StartExchangeSessionQuery.AsThrottled(
        __typename = _typename!!,
        fragments = _fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StartExchangeSessionQuery.AsThrottled
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The Throttled fragment's keys follow __typename in the same JSON object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<StartExchangeSessionQuery.AsThrottled.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          StartExchangeSessionQuery.AsThrottled.Fragments {
        reader.rewind()
        return StartExchangeSessionQuery.AsThrottled.Fragments(
          throttled = ThrottledImpl_ResponseAdapter.Throttled.fromJson(reader, customScalarAdapters)
         )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartExchangeSessionQuery.AsThrottled.Fragments
      ) {
        ThrottledImpl_ResponseAdapter.Throttled.toJson(writer, customScalarAdapters,
            value.throttled)
      }
    }
  }
}
