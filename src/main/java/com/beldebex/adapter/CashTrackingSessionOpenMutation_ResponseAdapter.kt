/*
 * Converts the JSON response of CashTrackingSessionOpenMutation into Kotlin objects and back. Data
 * holds an optional cashTrackingSessionOpen object, which holds a required list of user errors.
 * The user errors are not read field by field in this file. Each error object is buffered, rewound
 * and handed whole to UserErrorImpl_ResponseAdapter, and the result is wrapped in a Fragments
 * object. Writing mirrors this path and passes each error's fields to the same fragment adapter.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.CashTrackingSessionOpenMutation
import com.beldebex.fragment.UserErrorImpl_ResponseAdapter

object CashTrackingSessionOpenMutation_ResponseAdapter {
  object Data: Adapter<CashTrackingSessionOpenMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("cashTrackingSessionOpen")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CashTrackingSessionOpenMutation.Data {
      var cashTrackingSessionOpen: CashTrackingSessionOpenMutation.CashTrackingSessionOpen? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets the whole mutation result be a JSON null, which gives a null
          // cashTrackingSessionOpen.
          0 -> cashTrackingSessionOpen = CashTrackingSessionOpen.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CashTrackingSessionOpenMutation.Data(
        cashTrackingSessionOpen = cashTrackingSessionOpen
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CashTrackingSessionOpenMutation.Data
    ) {
      writer.name("cashTrackingSessionOpen")
      CashTrackingSessionOpen.obj().nullable().toJson(writer, customScalarAdapters, value.cashTrackingSessionOpen)
    }
  }

  object CashTrackingSessionOpen: Adapter<CashTrackingSessionOpenMutation.CashTrackingSessionOpen> {
    val RESPONSE_NAMES: List<String> = listOf("userErrors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CashTrackingSessionOpenMutation.CashTrackingSessionOpen {
      var userErrors: List<CashTrackingSessionOpenMutation.UserError>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each error object, so the UserError adapters below can call rewind
          // and read the same fields again.
          0 -> userErrors = UserError.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // userErrors!! throws when the field is missing, so the field must be present; an empty JSON
      // array passes and gives an empty list.
      return CashTrackingSessionOpenMutation.CashTrackingSessionOpen(
        userErrors = userErrors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CashTrackingSessionOpenMutation.CashTrackingSessionOpen
    ) {
      writer.name("userErrors")
      UserError.obj(true).list().toJson(writer, customScalarAdapters, value.userErrors)
    }
  }

  object UserError: Adapter<CashTrackingSessionOpenMutation.UserError> {
    /**
     * Reads the whole error object through the fragment adapter and stores the result under
     * userError.
     */
    private object Fragments: Adapter<CashTrackingSessionOpenMutation.UserError.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CashTrackingSessionOpenMutation.UserError.Fragments {
        // Rewinds to the start of the buffered object so the fragment adapter reads every field
        // from the beginning.
        reader.rewind()
        val userError = UserErrorImpl_ResponseAdapter.UserError.fromJson(reader, customScalarAdapters)
        return CashTrackingSessionOpenMutation.UserError.Fragments(
          userError = userError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CashTrackingSessionOpenMutation.UserError.Fragments
      ) {
        UserErrorImpl_ResponseAdapter.UserError.toJson(writer, customScalarAdapters, value.userError)
      }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CashTrackingSessionOpenMutation.UserError {
      // UserError reads no field itself; it rewinds and leaves every field to Fragments.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return CashTrackingSessionOpenMutation.UserError(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CashTrackingSessionOpenMutation.UserError
    ) {
      // Writes no fields of its own; every name and value comes from the fragment adapter, inside
      // the object that obj(true) writes.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }
  }
}
