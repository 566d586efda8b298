/*
 * Converts the JSON response of the draft order update mutation into DraftOrderUpdateMutation
 * objects and back. Data reads the draftOrderUpdate field and passes it to DraftOrderUpdate, which
 * reads a nullable draftOrder and a required userErrors list. DraftOrder and UserError read no
 * keys themselves. Each is read through a buffered obj(true) wrapper, rewinds to the start of that
 * object, and hands it whole to DraftOrderImpl_ResponseAdapter or UserErrorImpl_ResponseAdapter.
 * Writing follows the same path, with each name written before its value.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.DraftOrderUpdateMutation
import com.beldebex.fragment.DraftOrderImpl_ResponseAdapter
import com.beldebex.fragment.UserErrorImpl_ResponseAdapter

public object DraftOrderUpdateMutation_ResponseAdapter {

  public object Data : Adapter<DraftOrderUpdateMutation.Data> {
    /**
     * selectName returns a key's index in this list, so the when branches below must keep the same
     * order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("draftOrderUpdate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderUpdateMutation.Data {
      var draftOrderUpdate: DraftOrderUpdateMutation.DraftOrderUpdate? = null
      // Reads keys until selectName reports no more matching keys, which falls into else and ends
      // the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null through, and a missing key also leaves the variable null.
          0 -> draftOrderUpdate =
              DraftOrderUpdate.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DraftOrderUpdateMutation.Data(
        draftOrderUpdate = draftOrderUpdate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftOrderUpdateMutation.Data
    ) {
      // Writes only a name and a value, so the caller must already have opened the enclosing
      // object on the writer.
      writer.name("draftOrderUpdate")
      DraftOrderUpdate.obj().nullable().toJson(writer, customScalarAdapters, value.draftOrderUpdate)
    }
  }

  public object DraftOrderUpdate : Adapter<DraftOrderUpdateMutation.DraftOrderUpdate> {
    public val RESPONSE_NAMES: List<String> = listOf("draftOrder", "userErrors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderUpdateMutation.DraftOrderUpdate {
      var draftOrder: DraftOrderUpdateMutation.DraftOrder? = null
      var userErrors: List<DraftOrderUpdateMutation.UserError>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object so that DraftOrder.fromJson can rewind over it.
          0 -> draftOrder =
              DraftOrder.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> userErrors = UserError.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // userErrors is required, so a response such as {"draftOrder": null} with no userErrors key
      // throws NullPointerException at !!.
      return DraftOrderUpdateMutation.DraftOrderUpdate(
        draftOrder = draftOrder,
        userErrors = userErrors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftOrderUpdateMutation.DraftOrderUpdate
    ) {
      writer.name("draftOrder")
      DraftOrder.obj(true).nullable().toJson(writer, customScalarAdapters, value.draftOrder)
      writer.name("userErrors")
      UserError.obj(true).list().toJson(writer, customScalarAdapters, value.userErrors)
    }
  }

  public object DraftOrder : Adapter<DraftOrderUpdateMutation.DraftOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderUpdateMutation.DraftOrder {
      // Rewinding works only because the object arrived through a buffered obj(true) reader. The
      // fragment adapter then sees every key from the first one.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return DraftOrderUpdateMutation.DraftOrder(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftOrderUpdateMutation.DraftOrder
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<DraftOrderUpdateMutation.DraftOrder.Fragments> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): DraftOrderUpdateMutation.DraftOrder.Fragments {
        // Rewinds again so the fragment adapter starts from the first key, even if a read has
        // already moved the reader.
        reader.rewind()
        val draftOrder = DraftOrderImpl_ResponseAdapter.DraftOrder.fromJson(reader, customScalarAdapters)
        return DraftOrderUpdateMutation.DraftOrder.Fragments(
          draftOrder = draftOrder
        )
      }


      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DraftOrderUpdateMutation.DraftOrder.Fragments
      ) {
        // Writes the fragment's fields straight into the enclosing object, because this wrapper
        // adds no keys of its own.
        DraftOrderImpl_ResponseAdapter.DraftOrder.toJson(writer, customScalarAdapters,
            value.draftOrder)
      }
    }
  }

  public object UserError : Adapter<DraftOrderUpdateMutation.UserError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderUpdateMutation.UserError {
      // Works like DraftOrder.fromJson and relies on the obj(true) buffering of each list element
      // in DraftOrderUpdate.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return DraftOrderUpdateMutation.UserError(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DraftOrderUpdateMutation.UserError
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<DraftOrderUpdateMutation.UserError.Fragments> {
      override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
      ): DraftOrderUpdateMutation.UserError.Fragments {
        reader.rewind()
        // All fields of the user error come from the shared fragment adapter.
        val userError = UserErrorImpl_ResponseAdapter.UserError.fromJson(reader, customScalarAdapters)
        return DraftOrderUpdateMutation.UserError.Fragments(
          userError = userError
        )
      }


      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DraftOrderUpdateMutation.UserError.Fragments
      ) {
        UserErrorImpl_ResponseAdapter.UserError.toJson(writer, customScalarAdapters,
            value.userError)
      }
    }
  }
}
