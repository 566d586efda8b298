/*
 * Converts NonNegotiableTerms fragment data between JSON and its Kotlin classes with Apollo
 * adapters. The outer adapter reads the contents array by wrapping the Content adapter in obj()
 * and list(), so Content's own methods run inside an object that is already open. Signature values
 * go through StringAdapter and targetTerms through TargetTerm_ResponseAdapter. Neither adapter
 * opens or closes its own object, so whoever calls the outer adapter must do that.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.garvatro.type.TargetTerm
import com.garvatro.type.adapter.TargetTerm_ResponseAdapter

object NonNegotiableTermsImpl_ResponseAdapter {
  object Content : Adapter<com.garvatro.fragment.NonNegotiableTerms.Content> {
    /**
     * A name's position in this list is the number selectName returns, which the when branches
     * below match: 0 for signature, 1 for targetTerms.
     */
    val RESPONSE_NAMES: List<String> = listOf("signature", "targetTerms")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.garvatro.fragment.NonNegotiableTerms.Content {
      var signature: String? = null
      var targetTerms: TargetTerm? = null
      // Fields are taken in whatever order the JSON gives them. A repeated name overwrites the
      // earlier value, and any result other than 0 or 1 ends the loop.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> signature = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> targetTerms = TargetTerm_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A field that never appeared leaves its variable null, so !! throws NullPointerException
      // here.
      return com.garvatro.fragment.NonNegotiableTerms.Content(
        signature = signature!!,
        targetTerms = targetTerms!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.NonNegotiableTerms.Content
    ) {
      // Names are written in RESPONSE_NAMES order with no beginObject or endObject, because the
      // enclosing obj() wrapper supplies those.
      writer.name("signature")
      StringAdapter.toJson(writer, customScalarAdapters, value.signature)

      writer.name("targetTerms")
      TargetTerm_ResponseAdapter.toJson(writer, customScalarAdapters, value.targetTerms)
    }
  }

  object NonNegotiableTerms : Adapter<com.garvatro.fragment.NonNegotiableTerms> {
    val RESPONSE_NAMES: List<String> = listOf("contents", "signature")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.garvatro.fragment.NonNegotiableTerms {
      var contents: List<com.garvatro.fragment.NonNegotiableTerms.Content>? = null
      var signature: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() brackets each element with object begin and end, and list() reads the
          // surrounding JSON array, so an empty array yields an empty list.
          0 -> contents = Content.obj().list().fromJson(reader, customScalarAdapters)
          1 -> signature = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.garvatro.fragment.NonNegotiableTerms(
        contents = contents!!,
        signature = signature!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.garvatro.fragment.NonNegotiableTerms
    ) {
      writer.name("contents")
      Content.obj().list().toJson(writer, customScalarAdapters, value.contents)

      writer.name("signature")
      StringAdapter.toJson(writer, customScalarAdapters, value.signature)
    }
  }
}
