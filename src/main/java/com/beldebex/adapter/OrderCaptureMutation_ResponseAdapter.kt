/*
 * Converts the JSON response of the order-capture mutation to and from the OrderCaptureMutation
 * model classes, using one nested adapter per object level. Data reads the top field and passes
 * its object to OrderCapture, which reads a nullable transaction and a required userErrors list.
 * Transaction and UserError carry no fields of their own: each rewinds its buffered object and
 * hands it whole to a shared fragment adapter. Reading matches keys by their position in
 * RESPONSE_NAMES, so key order in the JSON does not matter, while writing emits keys in a fixed
 * order.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.OrderCaptureMutation
import com.beldebex.fragment.OrderTransactionImpl_ResponseAdapter
import com.beldebex.fragment.UserErrorImpl_ResponseAdapter

object OrderCaptureMutation_ResponseAdapter {
  object Data : Adapter<OrderCaptureMutation.Data> {
    /**
     * The index of each name here is the branch number in fromJson, so adding a field means
     * appending a name and a matching when branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "orderCapture"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderCaptureMutation.Data {
      var _orderCapture: OrderCaptureMutation.OrderCapture? = null
      // Walks the object's keys; any result of selectName other than a listed index ends the loop,
      // so a missing orderCapture key leaves the field null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) reads the object straight from the stream without buffering, because
          // OrderCapture never rewinds; nullable() maps a JSON null to a Kotlin null.
          0 -> _orderCapture = OrderCapture.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderCaptureMutation.Data(
        orderCapture = _orderCapture
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderCaptureMutation.Data
    ) {
      // The obj wrapper opens and closes the nested object, so the inner adapter writes only its
      // fields.
      writer.name("orderCapture")
      OrderCapture.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.orderCapture)
    }
  }

  object OrderCapture : Adapter<OrderCaptureMutation.OrderCapture> {
    val RESPONSE_NAMES: List<String> = listOf(
      "transaction",
      "userErrors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderCaptureMutation.OrderCapture {
      var _transaction: OrderCaptureMutation.Transaction? = null
      var _userErrors: List<OrderCaptureMutation.UserError>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole transaction object so that Transaction and its Fragments
          // can rewind and read it again from the start.
          0 -> _transaction = Transaction.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array into a List, an empty array giving an empty list; each
          // element is buffered for the same rewind reason as transaction.
          1 -> _userErrors = UserError.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // userErrors must be present, because if its key never appeared the !! throws
      // NullPointerException. For example, {"userErrors":[],"transaction":null} gives a null
      // transaction and an empty list, in either key order.
      return OrderCaptureMutation.OrderCapture(
        transaction = _transaction,
        userErrors = _userErrors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderCaptureMutation.OrderCapture
    ) {
      writer.name("transaction")
      Transaction.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.transaction)

      writer.name("userErrors")
      UserError.obj(true).list().toJson(writer, customScalarAdapters,
          value.userErrors)
    }
  }

  /**
   * Its whole content comes from OrderTransactionImpl_ResponseAdapter.OrderTransaction, reached
   * through the private Fragments adapter.
   */
  object Transaction : Adapter<OrderCaptureMutation.Transaction> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderCaptureMutation.Transaction {
      // Moves the reader back to the start of the buffered object so the fragment sees every
      // field, not only those after the current position.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return OrderCaptureMutation.Transaction(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderCaptureMutation.Transaction
    ) {
      // Writes the fragment's fields directly into the object opened by the obj wrapper, adding no
      // key of its own.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<OrderCaptureMutation.Transaction.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          OrderCaptureMutation.Transaction.Fragments {
        // Rewinds again so this adapter also starts at the first field, whatever position the
        // reader was left in.
        reader.rewind()
        val orderTransaction =
            OrderTransactionImpl_ResponseAdapter.OrderTransaction.fromJson(reader, customScalarAdapters)

        return OrderCaptureMutation.Transaction.Fragments(
          orderTransaction = orderTransaction
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OrderCaptureMutation.Transaction.Fragments
      ) {
        OrderTransactionImpl_ResponseAdapter.OrderTransaction.toJson(writer, customScalarAdapters,
            value.orderTransaction)
      }
    }
  }

  object UserError : Adapter<OrderCaptureMutation.UserError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderCaptureMutation.UserError {
      // Follows the same pattern as Transaction: rewind the buffered error object and let
      // Fragments decode it.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return OrderCaptureMutation.UserError(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderCaptureMutation.UserError
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<OrderCaptureMutation.UserError.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          OrderCaptureMutation.UserError.Fragments {
        reader.rewind()
        val userError =
            UserErrorImpl_ResponseAdapter.UserError.fromJson(reader, customScalarAdapters)

        return OrderCaptureMutation.UserError.Fragments(
          userError = userError
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OrderCaptureMutation.UserError.Fragments
      ) {
        // Serialises the error through the shared fragment adapter, so the written fields are
        // exactly those that adapter writes.
        UserErrorImpl_ResponseAdapter.UserError.toJson(writer, customScalarAdapters,
            value.userError)
      }
    }
  }
}
