/*
 * Converts the JSON response of StartOrderSessionQuery into its Kotlin data classes and back. Data
 * reads startSession through a buffered StartSession adapter, which reads __typename first.
 * StartSession then rewinds and hands the same object to AsNegotiationResultAvailable, but only
 * when the type is NegotiationResultAvailable. Any other type keeps just __typename and a null
 * fragment. On writing, the fragment's fields go into the same object as __typename.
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
import com.garvatro.StartOrderSessionQuery

// Response adapters used by StartOrderSessionQuery
object StartOrderSessionQuery_ResponseAdapter {
  object Data : Adapter<StartOrderSessionQuery.Data> {
    /**
     * The list position is the index selectName returns, which the when branch 0 below depends on.
     */
    val RESPONSE_NAMES: List<String> = listOf("startSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartOrderSessionQuery.Data {
      var _startSession: StartOrderSessionQuery.StartSession? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) lets StartSession rewind and reread the object for its inline
          // fragment; a missing startSession makes the !! below throw NullPointerException.
          0 -> _startSession = StartSession.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return StartOrderSessionQuery.Data(
        startSession = _startSession!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: StartOrderSessionQuery.Data) {
      writer.name("startSession")
      StartSession.obj(true).toJson(writer, customScalarAdapters,
          value.startSession)
    }
  }

  object StartSession : Adapter<StartOrderSessionQuery.StartSession> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartOrderSessionQuery.StartSession {
      var _typename: String? = null
      var _asNegotiationResultAvailable: StartOrderSessionQuery.AsNegotiationResultAvailable? =
          null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no fragment can be chosen, so a missing value fails here with
      // IllegalStateException.
      val __typename = checkNotNull(_typename) { "__typename was not found" }
      // True only when __typename equals "NegotiationResultAvailable"; for example, "Throttled"
      // yields null here, and nothing else of the object is kept.
      _asNegotiationResultAvailable =
          if (possibleTypes("NegotiationResultAvailable").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // The typename loop has consumed the object, so the reader goes back to its first key
        // before the fragment reads sessionToken.
        reader.rewind()
        AsNegotiationResultAvailable.fromJson(reader, customScalarAdapters)
      }
      else { 
        null
      }
      return StartOrderSessionQuery.StartSession(
        __typename = __typename,
        asNegotiationResultAvailable = _asNegotiationResultAvailable
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: StartOrderSessionQuery.StartSession) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When the fragment is present, its keys are appended to the object that already holds
      // __typename.
      if (value.asNegotiationResultAvailable != null)  {
        AsNegotiationResultAvailable.toJson(writer, customScalarAdapters,
            value.asNegotiationResultAvailable)
      }
    }
  }

  object AsNegotiationResultAvailable :
      Adapter<StartOrderSessionQuery.AsNegotiationResultAvailable> {
    /**
     * Index 0 is __typename and index 1 is sessionToken, which must match the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "sessionToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StartOrderSessionQuery.AsNegotiationResultAvailable {
      var _typename: String? = null
      var _sessionToken: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sessionToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; an absent key makes its !! throw NullPointerException.
      return StartOrderSessionQuery.AsNegotiationResultAvailable(
        __typename = _typename!!,
        sessionToken = _sessionToken!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: StartOrderSessionQuery.AsNegotiationResultAvailable) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("sessionToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)
    }
  }
}
