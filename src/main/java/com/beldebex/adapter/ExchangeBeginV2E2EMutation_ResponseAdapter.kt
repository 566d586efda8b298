/*
 * Converts the JSON response of the exchange begin mutation into ExchangeBeginV2E2EMutation
 * objects and back. Data reads a nullable exchangeV2Begin object, and its adapter reads a required
 * userErrors list and a nullable stagedExchange. UserError reads code, field and message itself,
 * and decodes code with the ExchangeV2UserErrorCode adapter. StagedExchange is read through a
 * buffered obj(true) wrapper, rewound, and passed whole to StagedExchangeImpl_ResponseAdapter.
 * Each toJson writes names and values in the order of its RESPONSE_NAMES.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.ExchangeBeginV2E2EMutation
import com.beldebex.fragment.StagedExchangeImpl_ResponseAdapter
import com.beldebex.type.ExchangeV2UserErrorCode
import com.beldebex.type.adapter.ExchangeV2UserErrorCode_ResponseAdapter

public object ExchangeBeginV2E2EMutation_ResponseAdapter {

  public object Data : Adapter<ExchangeBeginV2E2EMutation.Data> {
    /**
     * The single entry is index 0, which the when branch below matches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("exchangeV2Begin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExchangeBeginV2E2EMutation.Data {
      var exchangeV2Begin: ExchangeBeginV2E2EMutation.ExchangeV2Begin? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing key leaves exchangeV2Begin null.
          0 -> exchangeV2Begin =
              ExchangeV2Begin.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ExchangeBeginV2E2EMutation.Data(
        exchangeV2Begin = exchangeV2Begin
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ExchangeBeginV2E2EMutation.Data
    ) {
      // Assumes the caller has already opened the enclosing object.
      writer.name("exchangeV2Begin")
      ExchangeV2Begin.obj().nullable().toJson(writer, customScalarAdapters, value.exchangeV2Begin)
    }
  }

  public object ExchangeV2Begin : Adapter<ExchangeBeginV2E2EMutation.ExchangeV2Begin> {
    /**
     * Index 0 is userErrors and index 1 is stagedExchange, and the when branches depend on this
     * order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userErrors", "stagedExchange")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExchangeBeginV2E2EMutation.ExchangeV2Begin {
      var userErrors: List<ExchangeBeginV2E2EMutation.UserError>? = null
      var stagedExchange: ExchangeBeginV2E2EMutation.StagedExchange? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering is enough here, because UserError reads its keys in one
          // pass and never rewinds.
          0 -> userErrors = UserError.obj().list().fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because StagedExchange.fromJson rewinds the object before the
          // fragment adapter reads it.
          1 -> stagedExchange =
              StagedExchange.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If userErrors never appeared, !! throws NullPointerException. A missing stagedExchange
      // simply stays null.
      return ExchangeBeginV2E2EMutation.ExchangeV2Begin(
        userErrors = userErrors!!,
        stagedExchange = stagedExchange
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ExchangeBeginV2E2EMutation.ExchangeV2Begin
    ) {
      writer.name("userErrors")
      UserError.obj().list().toJson(writer, customScalarAdapters, value.userErrors)
      writer.name("stagedExchange")
      StagedExchange.obj(true).nullable().toJson(writer, customScalarAdapters, value.stagedExchange)
    }
  }

  public object UserError : Adapter<ExchangeBeginV2E2EMutation.UserError> {
    /**
     * Matches indexes 0, 1 and 2 in the when below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("code", "field", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExchangeBeginV2E2EMutation.UserError {
      var code: ExchangeV2UserErrorCode? = null
      var field: List<String>? = null
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // code and field are wrapped in nullable(), so they accept JSON null.
          0 -> code = ExchangeV2UserErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> field = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // message has no nullable() wrapper and is required.
          2 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"code": null, "message": "x"} gives null code, null field and message "x".
      // An object without message throws NullPointerException at !!.
      return ExchangeBeginV2E2EMutation.UserError(
        code = code,
        field = field,
        message = message!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ExchangeBeginV2E2EMutation.UserError
    ) {
      // All three keys are always written, and code and field come out as JSON null when they are
      // null.
      writer.name("code")
      ExchangeV2UserErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
      writer.name("field")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.field)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  public object StagedExchange : Adapter<ExchangeBeginV2E2EMutation.StagedExchange> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ExchangeBeginV2E2EMutation.StagedExchange {
      // The object must have been read through the buffered obj(true) in ExchangeV2Begin, or the
      // reader could not rewind.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return ExchangeBeginV2E2EMutation.StagedExchange(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ExchangeBeginV2E2EMutation.StagedExchange
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<ExchangeBeginV2E2EMutation.StagedExchange.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ExchangeBeginV2E2EMutation.StagedExchange.Fragments {
        // Rewinds again so the fragment adapter reads the staged exchange from its first key.
        reader.rewind()
        val stagedExchange = StagedExchangeImpl_ResponseAdapter.StagedExchange.fromJson(reader,
            customScalarAdapters)
        return ExchangeBeginV2E2EMutation.StagedExchange.Fragments(
          stagedExchange = stagedExchange
        )
      }


      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ExchangeBeginV2E2EMutation.StagedExchange.Fragments
      ) {
        // Writes the fragment's fields into the enclosing object, since the wrapper has no keys of
        // its own.
        StagedExchangeImpl_ResponseAdapter.StagedExchange.toJson(writer, customScalarAdapters,
            value.stagedExchange)
      }
    }
  }
}
