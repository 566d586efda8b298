/*
 * Converts the JSON response of the refund-creation mutation to and from the RefundCreateMutation
 * model classes. Data reads refundCreate and passes it to RefundCreate, which reads an optional
 * order, an optional refund and a required userErrors list. Order and Refund each read a single id
 * string. UserError rewinds its buffered object and decodes it through the shared
 * UserErrorImpl_ResponseAdapter fragment adapter. Each read loop matches keys by their index in
 * RESPONSE_NAMES, so input order is free, while toJson writes keys in a fixed order.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.RefundCreateMutation
import com.beldebex.fragment.UserErrorImpl_ResponseAdapter

object RefundCreateMutation_ResponseAdapter {
  object Data : Adapter<RefundCreateMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "refundCreate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RefundCreateMutation.Data {
      var _refundCreate: RefundCreateMutation.RefundCreate? = null
      // Stops on any selectName result other than 0, so an absent refundCreate key yields Data
      // with a null refundCreate.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _refundCreate = RefundCreate.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RefundCreateMutation.Data(
        refundCreate = _refundCreate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RefundCreateMutation.Data
    ) {
      // The obj wrapper writes the braces around the nested object, and nullable() writes a JSON
      // null when refundCreate is null.
      writer.name("refundCreate")
      RefundCreate.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.refundCreate)
    }
  }

  object RefundCreate : Adapter<RefundCreateMutation.RefundCreate> {
    /**
     * Positions in this list are the branch numbers 0, 1 and 2 in fromJson below; reordering it
     * without the branches would send values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "order",
      "refund",
      "userErrors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RefundCreateMutation.RefundCreate {
      var _order: RefundCreateMutation.Order? = null
      var _refund: RefundCreateMutation.Refund? = null
      var _userErrors: List<RefundCreateMutation.UserError>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // order and refund are read unbuffered because their adapters never rewind; a JSON null
          // for either becomes a Kotlin null.
          0 -> _order = Order.obj(false).nullable().fromJson(reader, customScalarAdapters)
          1 -> _refund = Refund.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // Only the error elements are buffered (obj(true)), since UserError and its Fragments
          // both rewind to the start of each element.
          2 -> _userErrors = UserError.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // order and refund may stay null, but a response lacking the userErrors key throws
      // NullPointerException here. For example, {"refund":{"id":"r"},"userErrors":[]} gives a null
      // order, a refund with id "r" and an empty list.
      return RefundCreateMutation.RefundCreate(
        order = _order,
        refund = _refund,
        userErrors = _userErrors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RefundCreateMutation.RefundCreate
    ) {
      // Writes all three keys every time, emitting JSON null for a missing order or refund rather
      // than leaving out the key.
      writer.name("order")
      Order.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.order)

      writer.name("refund")
      Refund.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.refund)

      writer.name("userErrors")
      UserError.obj(true).list().toJson(writer, customScalarAdapters,
          value.userErrors)
    }
  }

  object Order : Adapter<RefundCreateMutation.Order> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RefundCreateMutation.Order {
      // The loop stops on the first result outside the list; an object without id makes the !!
      // below throw NullPointerException.
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter reads the value as a plain JSON string.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RefundCreateMutation.Order(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RefundCreateMutation.Order
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Refund : Adapter<RefundCreateMutation.Refund> {
    /**
     * Has the same shape as Order: a single required id read with StringAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RefundCreateMutation.Refund {
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails with NullPointerException when the refund object has no id key.
      return RefundCreateMutation.Refund(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RefundCreateMutation.Refund
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object UserError : Adapter<RefundCreateMutation.UserError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RefundCreateMutation.UserError {
      // Moves back to the start of the buffered element so the fragment adapter reads all of its
      // fields.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return RefundCreateMutation.UserError(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RefundCreateMutation.UserError
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<RefundCreateMutation.UserError.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          RefundCreateMutation.UserError.Fragments {
        // Rewinds again so the fragment adapter always begins at the first field of the buffered
        // element.
        reader.rewind()
        val userError =
            UserErrorImpl_ResponseAdapter.UserError.fromJson(reader, customScalarAdapters)

        return RefundCreateMutation.UserError.Fragments(
          userError = userError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: RefundCreateMutation.UserError.Fragments
      ) {
        // Writes the fragment's fields into the element object opened by the obj wrapper, adding
        // no key of its own.
        UserErrorImpl_ResponseAdapter.UserError.toJson(writer, customScalarAdapters,
            value.userError)
      }
    }
  }
}
