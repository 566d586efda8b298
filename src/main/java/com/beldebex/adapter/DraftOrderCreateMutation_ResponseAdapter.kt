/*
 * Converts the JSON response of the draft-order-create mutation into DraftOrderCreateMutation
 * model objects and writes them back. Data reads the top-level field and passes its object to
 * RetailDraftOrderCreate, which reads an optional draftOrder and a required userErrors array.
 * DraftOrder and UserError read no fields themselves: each rewinds the reader and lets a shared
 * fragment adapter parse the whole object. For that rewind to work, both are reached only through
 * obj(true), which buffers the object first. toJson writes the fields in the same order they are
 * read.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.DraftOrderCreateMutation

object DraftOrderCreateMutation_ResponseAdapter {
  /**
   * Reads the top-level response object; retailDraftOrderCreate stays null both when its key is
   * absent and when its value is JSON null.
   */
  object Data: Adapter<DraftOrderCreateMutation.Data> {
    /**
     * selectName returns the position in this list, so index 0 must stay retailDraftOrderCreate to
     * match the when branch below.
     */
    val RESPONSE_NAMES = listOf<String>(
      "retailDraftOrderCreate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderCreateMutation.Data {
      var retailDraftOrderCreate: DraftOrderCreateMutation.RetailDraftOrderCreate? = null
// Fields are consumed one by one, and any result other than a listed index ends the loop.
loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here, because RetailDraftOrderCreate reads its fields by name
          // and never rewinds.
          0 -> retailDraftOrderCreate = RetailDraftOrderCreate.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return DraftOrderCreateMutation.Data(retailDraftOrderCreate)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderCreateMutation.Data) {
      writer.name("retailDraftOrderCreate")
      RetailDraftOrderCreate.obj().nullable().toJson(writer, customScalarAdapters, value.retailDraftOrderCreate)
    }
  }

  /**
   * Holds one element of userErrors, and all of its content comes from the
   * RetailDraftOrderUserError fragment.
   */
  object UserError: Adapter<DraftOrderCreateMutation.UserError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderCreateMutation.UserError {
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return DraftOrderCreateMutation.UserError(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderCreateMutation.UserError) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments: Adapter<DraftOrderCreateMutation.UserError.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderCreateMutation.UserError.Fragments {
        // Rewinding here as well puts the reader at the first field, whichever way this adapter is
        // reached.
        reader.rewind()
        val retailDraftOrderUserError = com.beldebex.fragment.RetailDraftOrderUserErrorImpl_ResponseAdapter.RetailDraftOrderUserError.fromJson(reader, customScalarAdapters)
        return DraftOrderCreateMutation.UserError.Fragments(
          retailDraftOrderUserError = retailDraftOrderUserError
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderCreateMutation.UserError.Fragments) {
        com.beldebex.fragment.RetailDraftOrderUserErrorImpl_ResponseAdapter.RetailDraftOrderUserError.toJson(writer, customScalarAdapters, value.retailDraftOrderUserError)
      }
    }
  }

  /**
   * Holds the mutation payload, in which draftOrder may be null but userErrors may not.
   */
  object RetailDraftOrderCreate: Adapter<DraftOrderCreateMutation.RetailDraftOrderCreate> {
    val RESPONSE_NAMES = listOf<String>(
      "draftOrder",
      "userErrors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderCreateMutation.RetailDraftOrderCreate {
      var draftOrder: DraftOrderCreateMutation.DraftOrder? = null
      var userErrors: List<DraftOrderCreateMutation.UserError>? = null
loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each object in memory so that DraftOrder.fromJson and
          // UserError.fromJson can rewind over it.
          0 -> draftOrder = DraftOrder.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> userErrors = UserError.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the response has no userErrors key, the variable is still null here and the !! throws a
      // NullPointerException; an empty array gives an empty list instead.
      return DraftOrderCreateMutation.RetailDraftOrderCreate(
        draftOrder,
        userErrors!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderCreateMutation.RetailDraftOrderCreate) {
      // Output order matches RESPONSE_NAMES, with draftOrder first and then userErrors.
      writer.name("draftOrder")
      DraftOrder.obj(true).nullable().toJson(writer, customScalarAdapters, value.draftOrder)

      writer.name("userErrors")
      UserError.obj(true).list().toJson(writer, customScalarAdapters, value.userErrors)
    }
  }

  object DraftOrder: Adapter<DraftOrderCreateMutation.DraftOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderCreateMutation.DraftOrder {
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return DraftOrderCreateMutation.DraftOrder(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderCreateMutation.DraftOrder) {
      // The fragment's fields go straight into the object that the obj(true) wrapper has already
      // opened, so no name or braces are written here.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments: Adapter<DraftOrderCreateMutation.DraftOrder.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderCreateMutation.DraftOrder.Fragments {
        reader.rewind()
        val draftOrder = com.beldebex.fragment.DraftOrderImpl_ResponseAdapter.DraftOrder.fromJson(reader, customScalarAdapters)
        return DraftOrderCreateMutation.DraftOrder.Fragments(
          draftOrder = draftOrder
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderCreateMutation.DraftOrder.Fragments) {
        com.beldebex.fragment.DraftOrderImpl_ResponseAdapter.DraftOrder.toJson(writer, customScalarAdapters, value.draftOrder)
      }
    }
  }
}
