/*
 * Maps the JSON response of OrderSuggestedRefundQuery to its nested Kotlin model types and back,
 * with one Apollo Adapter object per selection. Reading starts at Data, which hands the "order"
 * field to Order, which hands "suggestedRefund" to SuggestedRefund, and so on down to the leaf
 * objects that hold only an id. Field adapters match keys by name through selectName, so JSON key
 * order does not matter, while toJson writes keys in one fixed order. AmountSet, AmountSet1 and
 * UnsupportedTransaction have no fields of their own: they rewind the reader and pass the whole
 * object to a fragment adapter. That works because their callers here wrap them with obj(true),
 * which buffers the object first.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.OrderSuggestedRefundQuery
import com.beldebex.fragment.MoneyBagImpl_ResponseAdapter
import com.beldebex.fragment.OrderTransactionImpl_ResponseAdapter
import com.beldebex.type.RefundLineItemRestockType
import com.beldebex.type.SuggestedOrderTransactionKind
import com.beldebex.type.adapter.RefundLineItemRestockType_ResponseAdapter
import com.beldebex.type.adapter.SuggestedOrderTransactionKind_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object OrderSuggestedRefundQuery_ResponseAdapter {
  /**
   * Builds AmountSet purely from the money-bag fragment; the object must arrive buffered, since
   * fromJson begins with a rewind.
   */
  object AmountSet : Adapter<OrderSuggestedRefundQuery.AmountSet> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSuggestedRefundQuery.AmountSet {
      // Moves the buffered reader back to the object's start so the fragment adapter sees every
      // field, even if something before it already advanced the reader.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return OrderSuggestedRefundQuery.AmountSet(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.AmountSet,
    ) {
      // No beginObject or endObject here: the enclosing obj() wrapper writes the braces, and the
      // fragment adapter writes its fields into that same object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Splits the money-bag fragment out of the same buffered object that AmountSet received.
     */
    private object Fragments : Adapter<OrderSuggestedRefundQuery.AmountSet.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          OrderSuggestedRefundQuery.AmountSet.Fragments {
        // Rewinds a second time so the fragment adapter starts at the first field, regardless of
        // how far the outer adapter advanced.
        reader.rewind()
        val moneyBag = MoneyBagImpl_ResponseAdapter.MoneyBag.fromJson(reader,
            customScalarAdapters)
        return OrderSuggestedRefundQuery.AmountSet.Fragments(
          moneyBag = moneyBag
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OrderSuggestedRefundQuery.AmountSet.Fragments,
      ) {
        MoneyBagImpl_ResponseAdapter.MoneyBag.toJson(writer, customScalarAdapters, value.moneyBag)
      }
    }
  }

  /**
   * Same shape as AmountSet, but used for a suggested transaction's amount, and it targets the
   * distinct AmountSet1 model type.
   */
  object AmountSet1 : Adapter<OrderSuggestedRefundQuery.AmountSet1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSuggestedRefundQuery.AmountSet1 {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return OrderSuggestedRefundQuery.AmountSet1(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.AmountSet1,
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<OrderSuggestedRefundQuery.AmountSet1.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          OrderSuggestedRefundQuery.AmountSet1.Fragments {
        reader.rewind()
        val moneyBag = MoneyBagImpl_ResponseAdapter.MoneyBag.fromJson(reader,
            customScalarAdapters)
        return OrderSuggestedRefundQuery.AmountSet1.Fragments(
          moneyBag = moneyBag
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OrderSuggestedRefundQuery.AmountSet1.Fragments,
      ) {
        MoneyBagImpl_ResponseAdapter.MoneyBag.toJson(writer, customScalarAdapters, value.moneyBag)
      }
    }
  }

  /**
   * Root adapter for the response's data object.
   */
  object Data : Adapter<OrderSuggestedRefundQuery.Data> {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * below must follow the same order; adding a field means appending a name and a branch with
     * the matching index.
     */
    val RESPONSE_NAMES: List<String> = listOf("order")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSuggestedRefundQuery.Data {
      var order: OrderSuggestedRefundQuery.Order? = null
      // Loops until selectName yields an index with no branch, such as -1; if "order" never
      // appears, the result carries a null order, because this field is not forced with !!.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() enters and leaves the nested JSON object around Order's field loop, and
          // nullable() turns a JSON null into a Kotlin null without calling Order.
          0 -> order = Order.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderSuggestedRefundQuery.Data(
        order = order
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.Data,
    ) {
      // Always writes the "order" key, emitting null when value.order is null rather than leaving
      // the key out.
      writer.name("order")
      Order.obj().nullable().toJson(writer, customScalarAdapters, value.order)
    }
  }

  /**
   * Reads an object that holds only a required id string.
   */
  object LineItem : Adapter<OrderSuggestedRefundQuery.LineItem> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSuggestedRefundQuery.LineItem {
      var id: String?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! throws NullPointerException when the JSON had no "id" key, so a missing required
      // field fails the whole parse instead of producing a partial LineItem.
      return OrderSuggestedRefundQuery.LineItem(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.LineItem,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Matches LineItem field for field; only the target model type differs.
   */
  object Location : Adapter<OrderSuggestedRefundQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSuggestedRefundQuery.Location {
      var id: String?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderSuggestedRefundQuery.Location(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.Location,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Order : Adapter<OrderSuggestedRefundQuery.Order> {
    /**
     * Index 0 is "id" and index 1 is "suggestedRefund"; for {"suggestedRefund":null,"id":"A"},
     * selectName returns 1 and then 0, giving suggestedRefund = null and id = "A".
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "suggestedRefund")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderSuggestedRefundQuery.Order {
      var id: String?  = null
      var suggestedRefund: OrderSuggestedRefundQuery.SuggestedRefund? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> suggestedRefund = SuggestedRefund.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required; suggestedRefund stays nullable, so an order without a suggested
      // refund still parses.
      return OrderSuggestedRefundQuery.Order(
        id = id!!,
        suggestedRefund = suggestedRefund
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.Order,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("suggestedRefund")
      SuggestedRefund.obj().nullable().toJson(writer, customScalarAdapters, value.suggestedRefund)
    }
  }

  /**
   * Reads the id of the transaction that a suggested transaction points to as its parent.
   */
  object ParentTransaction : Adapter<OrderSuggestedRefundQuery.ParentTransaction> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderSuggestedRefundQuery.ParentTransaction {
      var id: String?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderSuggestedRefundQuery.ParentTransaction(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.ParentTransaction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object RefundLineItem : Adapter<OrderSuggestedRefundQuery.RefundLineItem> {
    /**
     * Five names map to branches 0 to 4 below; location is the only one allowed to be absent or
     * null.
     */
    val RESPONSE_NAMES: List<String> = listOf("lineItem", "quantity", "restockType",
        "location", "removal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderSuggestedRefundQuery.RefundLineItem {
      var lineItem: OrderSuggestedRefundQuery.LineItem?  = null
      var quantity: Int?  = null
      var restockType: RefundLineItemRestockType?  = null
      var location: OrderSuggestedRefundQuery.Location? = null
      var removal: Boolean?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // lineItem has no nullable() wrapper, unlike location below, so its value is read
          // directly as a JSON object.
          0 -> lineItem = LineItem.obj().fromJson(reader, customScalarAdapters)
          1 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
          // restockType is decoded by the enum adapter for RefundLineItemRestockType rather than
          // by a plain string adapter.
          2 -> restockType = RefundLineItemRestockType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> location = Location.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> removal = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For input with lineItem, quantity 2, restockType and removal set but no location key, the
      // result has location = null and the four !! fields pass; leaving out quantity instead would
      // throw here.
      return OrderSuggestedRefundQuery.RefundLineItem(
        lineItem = lineItem!!,
        quantity = quantity!!,
        restockType = restockType!!,
        location = location,
        removal = removal!!
      )
    }

    /**
     * Writes all five keys in a fixed order, including "location" as null when there is none.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.RefundLineItem,
    ) {
      writer.name("lineItem")
      LineItem.obj().toJson(writer, customScalarAdapters, value.lineItem)
      writer.name("quantity")
      IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("restockType")
      RefundLineItemRestockType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.restockType)
      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("removal")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.removal)
    }
  }

  object SuggestedRefund : Adapter<OrderSuggestedRefundQuery.SuggestedRefund> {
    val RESPONSE_NAMES: List<String> = listOf("amountSet", "refundLineItems",
        "suggestedTransactions", "unsupportedTransactions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderSuggestedRefundQuery.SuggestedRefund {
      var amountSet: OrderSuggestedRefundQuery.AmountSet?  = null
      var refundLineItems: List<OrderSuggestedRefundQuery.RefundLineItem>?  = null
      var suggestedTransactions: List<OrderSuggestedRefundQuery.SuggestedTransaction>?  = null
      var unsupportedTransactions: List<OrderSuggestedRefundQuery.UnsupportedTransaction>?  = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole amountSet object so AmountSet can rewind it and hand it to
          // the money-bag fragment.
          0 -> amountSet = AmountSet.obj(true).fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the wrapped object adapter to each element in
          // turn; an empty array gives an empty list.
          1 -> refundLineItems = RefundLineItem.obj().list().fromJson(reader,
              customScalarAdapters)
          2 -> suggestedTransactions = SuggestedTransaction.obj().list().fromJson(reader, customScalarAdapters)
          // Each unsupported transaction is buffered on its own, because UnsupportedTransaction
          // rewinds its element before reading the fragment.
          3 -> unsupportedTransactions = UnsupportedTransaction.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required: the lists may be empty, but each key must be present or its
      // !! throws.
      return OrderSuggestedRefundQuery.SuggestedRefund(
        amountSet = amountSet!!,
        refundLineItems = refundLineItems!!,
        suggestedTransactions = suggestedTransactions!!,
        unsupportedTransactions = unsupportedTransactions!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.SuggestedRefund,
    ) {
      writer.name("amountSet")
      AmountSet.obj(true).toJson(writer, customScalarAdapters, value.amountSet)
      writer.name("refundLineItems")
      RefundLineItem.obj().list().toJson(writer, customScalarAdapters,
          value.refundLineItems)
      writer.name("suggestedTransactions")
      SuggestedTransaction.obj().list().toJson(writer, customScalarAdapters, value.suggestedTransactions)
      writer.name("unsupportedTransactions")
      UnsupportedTransaction.obj(true).list().toJson(writer, customScalarAdapters, value.unsupportedTransactions)
    }
  }

  object SuggestedTransaction : Adapter<OrderSuggestedRefundQuery.SuggestedTransaction> {
    val RESPONSE_NAMES: List<String> = listOf("amountSet", "gateway", "kind", "parentTransaction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderSuggestedRefundQuery.SuggestedTransaction {
      var amountSet: OrderSuggestedRefundQuery.AmountSet1?  = null
      var gateway: String? = null
      var kind: SuggestedOrderTransactionKind?  = null
      var parentTransaction: OrderSuggestedRefundQuery.ParentTransaction? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The transaction's own amount goes through AmountSet1, buffered for the same rewind
          // reason as SuggestedRefund's amountSet.
          0 -> amountSet = AmountSet1.obj(true).fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null, so gateway may be null and is not forced
          // with !! below.
          1 -> gateway = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> kind = SuggestedOrderTransactionKind_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> parentTransaction = ParentTransaction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // amountSet and kind are required, while gateway and parentTransaction may be null; a
      // transaction with no parent gives parentTransaction = null.
      return OrderSuggestedRefundQuery.SuggestedTransaction(
        amountSet = amountSet!!,
        gateway = gateway,
        kind = kind!!,
        parentTransaction = parentTransaction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.SuggestedTransaction,
    ) {
      writer.name("amountSet")
      AmountSet1.obj(true).toJson(writer, customScalarAdapters, value.amountSet)
      writer.name("gateway")
      // Writes "gateway" even when it is null, so the key is never left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gateway)
      writer.name("kind")
      SuggestedOrderTransactionKind_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.kind)
      writer.name("parentTransaction")
      ParentTransaction.obj().nullable().toJson(writer, customScalarAdapters, value.parentTransaction)
    }
  }

  /**
   * Takes all of its data from the order-transaction fragment, read after a rewind of the buffered
   * element.
   */
  object UnsupportedTransaction : Adapter<OrderSuggestedRefundQuery.UnsupportedTransaction> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderSuggestedRefundQuery.UnsupportedTransaction {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return OrderSuggestedRefundQuery.UnsupportedTransaction(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OrderSuggestedRefundQuery.UnsupportedTransaction,
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<OrderSuggestedRefundQuery.UnsupportedTransaction.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          OrderSuggestedRefundQuery.UnsupportedTransaction.Fragments {
        // Rewinds so OrderTransactionImpl_ResponseAdapter reads the element from its first field.
        reader.rewind()
        val orderTransaction =
            OrderTransactionImpl_ResponseAdapter.OrderTransaction.fromJson(reader,
            customScalarAdapters)
        return OrderSuggestedRefundQuery.UnsupportedTransaction.Fragments(
          orderTransaction = orderTransaction
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OrderSuggestedRefundQuery.UnsupportedTransaction.Fragments,
      ) {
        // Writes the fragment's fields directly into the object opened by the caller's obj(true)
        // wrapper.
        OrderTransactionImpl_ResponseAdapter.OrderTransaction.toJson(writer, customScalarAdapters,
            value.orderTransaction)
      }
    }
  }
}
