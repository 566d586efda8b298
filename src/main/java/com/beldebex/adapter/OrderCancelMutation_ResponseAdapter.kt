/*
 * Converts the JSON response of the order cancel mutation to and from typed objects. Data reads
 * the top-level orderCancel entry, and OrderCancel hands its job, order and userErrors entries to
 * the Job, Order and UserError adapters. Each nested adapter is wrapped with obj() at the call
 * site, so the adapters themselves deal only with fields. Reading maps selectName indices into
 * RESPONSE_NAMES to local nullable values, then builds the result. Writing emits every field in a
 * fixed order, nulls included.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.OrderCancelMutation
import com.beldebex.fragment.UserErrorImpl_ResponseAdapter

object OrderCancelMutation_ResponseAdapter {
  object Data : Adapter<OrderCancelMutation.Data> {
    /**
     * The order of names matters: selectName returns a position in this list, and the when
     * branches below match on that position.
     */
    val RESPONSE_NAMES: List<String> = listOf("orderCancel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCancelMutation.Data {
      var _orderCancel: OrderCancelMutation.OrderCancel? = null
      // Loops over the object's keys. Any selectName result not matched by a branch ends the loop,
      // so a missing orderCancel leaves the value null rather than failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _orderCancel = OrderCancel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderCancelMutation.Data(
        orderCancel = _orderCancel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCancelMutation.Data) {
      // Writes only the field; the surrounding object braces come from the obj() wrapper that
      // callers apply.
      writer.name("orderCancel")
      OrderCancel.obj().nullable().toJson(writer, customScalarAdapters, value.orderCancel)
    }
  }

  object OrderCancel : Adapter<OrderCancelMutation.OrderCancel> {
    val RESPONSE_NAMES: List<String> = listOf("job", "order", "userErrors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCancelMutation.OrderCancel {
      var _job: OrderCancelMutation.Job? = null
      var _order: OrderCancelMutation.Order? = null
      var _userErrors: List<OrderCancelMutation.UserError>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _job = Job.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _order = Order.obj().nullable().fromJson(reader, customScalarAdapters)
          // userErrors is a list whose elements use obj(true). That call buffers each element so
          // that UserError can rewind and read the element again.
          2 -> _userErrors = UserError.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if userErrors was missing or null in the response, while job and order may
      // stay null.
      return OrderCancelMutation.OrderCancel(
        job = _job,
        order = _order,
        userErrors = _userErrors!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCancelMutation.OrderCancel) {
      writer.name("job")
      Job.obj().nullable().toJson(writer, customScalarAdapters, value.job)
      writer.name("order")
      Order.obj().nullable().toJson(writer, customScalarAdapters, value.order)
      writer.name("userErrors")
      UserError.obj(true).list().toJson(writer, customScalarAdapters, value.userErrors)
    }
  }

  object Job : Adapter<OrderCancelMutation.Job> {
    val RESPONSE_NAMES: List<String> = listOf("done", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCancelMutation.Job {
      var _done: Boolean? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _done = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both done and id must be present and non-null, or the !! throws.
      return OrderCancelMutation.Job(
        done = _done!!,
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCancelMutation.Job) {
      writer.name("done")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.done)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Order : Adapter<OrderCancelMutation.Order> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCancelMutation.Order {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required, so an Order object without it throws here.
      return OrderCancelMutation.Order(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCancelMutation.Order) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Holds no fields of its own; every value comes from UserErrorImpl_ResponseAdapter.UserError.
   */
  object UserError : Adapter<OrderCancelMutation.UserError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCancelMutation.UserError {
      // Fragment fields come from the same object, so read it again from the start.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return OrderCancelMutation.UserError(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCancelMutation.UserError) {
      // Writes the fragment's fields directly into the element's object, matching how reading
      // takes them from that same object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<OrderCancelMutation.UserError.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCancelMutation.UserError.Fragments {
        // Rewinds again so the fragment adapter starts at the first key of the buffered element,
        // no matter what was consumed before.
        reader.rewind()
        val userError = UserErrorImpl_ResponseAdapter.UserError.fromJson(reader, customScalarAdapters)
        return OrderCancelMutation.UserError.Fragments(
          userError = userError
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCancelMutation.UserError.Fragments) {
        UserErrorImpl_ResponseAdapter.UserError.toJson(writer, customScalarAdapters, value.userError)
      }
    }
  }
}
