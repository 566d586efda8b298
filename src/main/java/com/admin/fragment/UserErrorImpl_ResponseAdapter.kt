/*
 * Converts JSON to and from the UserError fragment model. fromJson scans the object's keys by
 * their index in RESPONSE_NAMES, keeps the last value for each, then builds the model. toJson
 * writes both keys in the same order without opening or closing the object.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

// region internal objects
internal object UserErrorImpl_ResponseAdapter {
  internal object UserError : Adapter<com.admin.fragment.UserError> {
        val RESPONSE_NAMES: List<String> = listOf("field", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.UserError {
           var field: List<String>? = null
           var message: String? = null

           while (true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                 // field may be null or a list of non-null strings; a null element inside the list
                 // is not accepted by this adapter.
                 0 -> field = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                 1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                 else -> break
              }
           }

           // message is required, so an object without it throws here.
           return com.admin.fragment.UserError(
              field = field,
              message = message!!
           )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.UserError) {
           writer.name("field")
           StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.field)
           writer.name("message")
           StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
     }
}
// endregion
