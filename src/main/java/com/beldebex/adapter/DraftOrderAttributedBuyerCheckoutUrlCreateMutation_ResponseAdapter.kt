/*
 * Converts the attributed buyer checkout URL mutation's JSON response to and from nested Kotlin
 * classes. Data reads the top-level field through DraftOrderAttributedBuyerCheckoutUrlCreate,
 * which reads the optional URL and passes each userErrors element to UserError. Each fromJson
 * matches keys against its RESPONSE_NAMES with selectName, keeps them in locals and builds the
 * class once the loop ends. Each toJson writes the same keys in that list's order.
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
import com.beldebex.DraftOrderAttributedBuyerCheckoutUrlCreateMutation
import com.beldebex.type.DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode
import com.beldebex.type.adapter.DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode_ResponseAdapter

object DraftOrderAttributedBuyerCheckoutUrlCreateMutation_ResponseAdapter {

  object Data : Adapter<DraftOrderAttributedBuyerCheckoutUrlCreateMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderAttributedBuyerCheckoutUrlCreateMutation.Data {
      var _draftOrderAttributedBuyerCheckoutUrlCreate: DraftOrderAttributedBuyerCheckoutUrlCreateMutation.DraftOrderAttributedBuyerCheckoutUrlCreate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter read the surrounding JSON object, and nullable() maps a
          // JSON null for the whole payload to a null property.
          0 -> _draftOrderAttributedBuyerCheckoutUrlCreate = DraftOrderAttributedBuyerCheckoutUrlCreate.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DraftOrderAttributedBuyerCheckoutUrlCreateMutation.Data(
        draftOrderAttributedBuyerCheckoutUrlCreate = _draftOrderAttributedBuyerCheckoutUrlCreate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DraftOrderAttributedBuyerCheckoutUrlCreateMutation.Data) {
      writer.name("draftOrderAttributedBuyerCheckoutUrlCreate")
      DraftOrderAttributedBuyerCheckoutUrlCreate.obj().nullable().toJson(writer, customScalarAdapters, value.draftOrderAttributedBuyerCheckoutUrlCreate)
    }

    val RESPONSE_NAMES = listOf("draftOrderAttributedBuyerCheckoutUrlCreate")
  }

  object DraftOrderAttributedBuyerCheckoutUrlCreate : Adapter<DraftOrderAttributedBuyerCheckoutUrlCreateMutation.DraftOrderAttributedBuyerCheckoutUrlCreate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderAttributedBuyerCheckoutUrlCreateMutation.DraftOrderAttributedBuyerCheckoutUrlCreate {
      var _attributedBuyerCheckoutUrl: String? = null
      var _userErrors: List<DraftOrderAttributedBuyerCheckoutUrlCreateMutation.UserError>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The URL is nullable, so a response that carries only userErrors still builds.
          0 -> _attributedBuyerCheckoutUrl = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _userErrors = UserError.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // userErrors is the only required field at this level, so if its key never appears the !!
      // throws a NullPointerException.
      return DraftOrderAttributedBuyerCheckoutUrlCreateMutation.DraftOrderAttributedBuyerCheckoutUrlCreate(
        attributedBuyerCheckoutUrl = _attributedBuyerCheckoutUrl,
        userErrors = _userErrors!!
      )
    }

    /**
     * Writes the URL first and userErrors second, and a null URL is written as an explicit JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DraftOrderAttributedBuyerCheckoutUrlCreateMutation.DraftOrderAttributedBuyerCheckoutUrlCreate) {
      writer.name("attributedBuyerCheckoutUrl")
      StringAdapter.nullable().toJson(writer, customScalarAdapters, value.attributedBuyerCheckoutUrl)
      writer.name("userErrors")
      UserError.obj().list().toJson(writer, customScalarAdapters, value.userErrors)
    }

    /**
     * These positions drive the when branches: "attributedBuyerCheckoutUrl" is 0 and "userErrors"
     * is 1.
     */
    val RESPONSE_NAMES = listOf("attributedBuyerCheckoutUrl", "userErrors")
  }

  object UserError : Adapter<DraftOrderAttributedBuyerCheckoutUrlCreateMutation.UserError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderAttributedBuyerCheckoutUrlCreateMutation.UserError {
      var _field: List<String>? = null
      var _message: String? = null
      var _code: DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // field is a nullable list of non-null strings: the list as a whole may be null, but
          // list() with no inner nullable() applies StringAdapter to each element.
          0 -> _field = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          // The code enum is decoded by its own response adapter and may be absent or null.
          2 -> _code = DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only message is required, so an error object such as {"message": "m"} builds with both
      // field and code null.
      return DraftOrderAttributedBuyerCheckoutUrlCreateMutation.UserError(
        field = _field,
        message = _message!!,
        code = _code
      )
    }

    /**
     * Writes field, message and code in RESPONSE_NAMES order, and a null field or code is written
     * as a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DraftOrderAttributedBuyerCheckoutUrlCreateMutation.UserError) {
      writer.name("field")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.field)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("code")
      DraftOrderAttributedBuyerCheckoutUrlCreateUserErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }

    /**
     * The three names map to indexes 0 to 2 in fromJson, so this list and the when branches must
     * change together.
     */
    val RESPONSE_NAMES = listOf("field", "message", "code")
  }
}
