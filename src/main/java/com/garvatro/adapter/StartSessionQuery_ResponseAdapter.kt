/*
 * Converts the JSON response of the start-session query into StartSessionQuery model objects and
 * back. Data reads the "startSession" field through the StartSession adapter. StartSession first
 * reads only "__typename", then rewinds the buffered object and rereads it with whichever branch
 * adapter the type name selects. AsThrottled rewinds again so its private Fragments adapter can
 * pass the same object to the Throttled fragment adapter. When writing, the code walks the same
 * tree and emits only the non-null branches.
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
import com.garvatro.StartSessionQuery
import com.garvatro.fragment.ThrottledImpl_ResponseAdapter

object StartSessionQuery_ResponseAdapter {
  object Data : Adapter<StartSessionQuery.Data> {
    /**
     * A field's position in this list is the index that selectName returns for it.
     */
    val RESPONSE_NAMES: List<String> = listOf("startSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartSessionQuery.Data {
      var startSession: StartSessionQuery.StartSession? = null
      // The loop runs until selectName returns a result outside RESPONSE_NAMES, so fields may
      // arrive in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which is what lets the adapters beneath it rewind
          // and reread it.
          0 -> startSession = StartSession.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no "startSession" key, parsing fails here with a NullPointerException
      // instead of building a partial Data.
      return StartSessionQuery.Data(
        startSession = startSession!!
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StartSessionQuery.Data,
    ) {
      writer.name("startSession")
      StartSession.obj(true).toJson(writer, customScalarAdapters, value.startSession)
    }
  }

  object StartSession : Adapter<StartSessionQuery.StartSession> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartSessionQuery.StartSession {
      var __typename: String? = null
      var asNegotiationResultAvailable: StartSessionQuery.AsNegotiationResultAvailable? = null
      var asThrottled: StartSessionQuery.AsThrottled? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A branch can only be chosen from __typename, so parsing fails with an
      // IllegalStateException when it is absent.
      check(__typename != null) { "__typename was not found" }
      // The type name picks the branch. For "Throttled" only asThrottled is set, for
      // "NegotiationResultAvailable" only asNegotiationResultAvailable is set, and for any other
      // name both stay null.
      if (possibleTypes("NegotiationResultAvailable").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The typename loop has already moved past fields, so the reader goes back to the start of
        // the buffered object before the branch adapter reads it whole.
        reader.rewind()
        asNegotiationResultAvailable = AsNegotiationResultAvailable.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Throttled").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asThrottled = AsThrottled.fromJson(reader, customScalarAdapters)
      }
      return StartSessionQuery.StartSession(
        __typename = __typename,
        asNegotiationResultAvailable = asNegotiationResultAvailable,
        asThrottled = asThrottled
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StartSessionQuery.StartSession,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only the non-null branch is written, so a value with both branches null serializes as just
      // its __typename.
      if (value.asNegotiationResultAvailable != null) {
        AsNegotiationResultAvailable.toJson(writer, customScalarAdapters,
            value.asNegotiationResultAvailable)
      }
      if (value.asThrottled != null) {
        AsThrottled.toJson(writer, customScalarAdapters, value.asThrottled)
      }
    }
  }

  object AsNegotiationResultAvailable : Adapter<StartSessionQuery.AsNegotiationResultAvailable> {
    /**
     * selectName skips any field that is not listed here, and its value is never stored.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "sessionToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartSessionQuery.AsNegotiationResultAvailable {
      var __typename: String? = null
      var sessionToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sessionToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, and a missing one throws a NullPointerException.
      return StartSessionQuery.AsNegotiationResultAvailable(
        __typename = __typename!!,
        sessionToken = sessionToken!!
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StartSessionQuery.AsNegotiationResultAvailable,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("sessionToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)
    }
  }

  object AsThrottled : Adapter<StartSessionQuery.AsThrottled> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartSessionQuery.AsThrottled {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets Fragments see the whole object, including the fields this loop skipped.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return StartSessionQuery.AsThrottled(
        __typename = __typename!!,
        fragments = fragments
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: StartSessionQuery.AsThrottled,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as __typename, not under a nested name.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Holds the named fragments spread on the Throttled branch. Here there is only Throttled, and
     * it is read from the same object as its parent.
     */
    private object Fragments : Adapter<StartSessionQuery.AsThrottled.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          StartSessionQuery.AsThrottled.Fragments {
        reader.rewind()
        val throttled = ThrottledImpl_ResponseAdapter.Throttled.fromJson(reader, customScalarAdapters)
        return StartSessionQuery.AsThrottled.Fragments(
          throttled = throttled
        )
      }
  
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StartSessionQuery.AsThrottled.Fragments,
      ) {
        ThrottledImpl_ResponseAdapter.Throttled.toJson(writer, customScalarAdapters,
            value.throttled)
      }
    }
  }
}
