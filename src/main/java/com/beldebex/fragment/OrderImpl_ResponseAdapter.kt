/*
 * Converts order JSON to and from the Order data classes through Apollo's Adapter interface.
 * Order.fromJson reads fields by name and hands each to a nested adapter: Customer reads a single
 * id, while TotalPriceSet and Transaction are read through buffered obj(true) wrappers so their
 * Fragments adapters can rewind and pass the same object to the MoneyBag and OrderTransaction
 * adapters. toJson follows the same structure, writing each field name before its value.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.type.CurrencyCode
import com.beldebex.type.adapter.CurrencyCode_ResponseAdapter

internal object OrderImpl_ResponseAdapter {
  object TotalPriceSet : Adapter<com.beldebex.fragment.Order.TotalPriceSet> {
    private object Fragments : Adapter<com.beldebex.fragment.Order.TotalPriceSet.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.beldebex.fragment.Order.TotalPriceSet.Fragments {
        // Moves the reader back to the first field of the total-price object so the money-bag
        // adapter reads all of it; a streaming reader cannot go back, so this needs the buffered
        // reader that obj(true) supplies.
        reader.rewind()
        val moneyBag = MoneyBagImpl_ResponseAdapter.MoneyBag.fromJson(reader,
            customScalarAdapters)
        return com.beldebex.fragment.Order.TotalPriceSet.Fragments(
          moneyBag = moneyBag
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.beldebex.fragment.Order.TotalPriceSet.Fragments,
      ) {
        // Writes the money-bag fields straight into the enclosing object, so the Fragments layer
        // adds no JSON nesting of its own.
        MoneyBagImpl_ResponseAdapter.MoneyBag.toJson(writer, customScalarAdapters, value.moneyBag)
      }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.Order.TotalPriceSet {
      // Rewinds before delegating so the Fragments adapter starts at the first field of this same
      // object.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.beldebex.fragment.Order.TotalPriceSet(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.beldebex.fragment.Order.TotalPriceSet,
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  object Transaction : Adapter<com.beldebex.fragment.Order.Transaction> {
    private object Fragments : Adapter<com.beldebex.fragment.Order.Transaction.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.beldebex.fragment.Order.Transaction.Fragments {
        // Same rewind as for the total price, so the order-transaction adapter reads this
        // transaction object from its start.
        reader.rewind()
        val orderTransaction = OrderTransactionImpl_ResponseAdapter.OrderTransaction.fromJson(
            reader, customScalarAdapters)
        return com.beldebex.fragment.Order.Transaction.Fragments(
          orderTransaction = orderTransaction
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.beldebex.fragment.Order.Transaction.Fragments,
      ) {
        OrderTransactionImpl_ResponseAdapter.OrderTransaction.toJson(writer, customScalarAdapters,
            value.orderTransaction)
      }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.Order.Transaction {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.beldebex.fragment.Order.Transaction(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.beldebex.fragment.Order.Transaction,
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }
  }

  object Customer : Adapter<com.beldebex.fragment.Order.Customer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.Order.Customer {
      // Stays null if the object has no id field, and the assertion below then throws a
      // NullPointerException.
      var id: String? = null

      while(true) {
        // The result is the field's index in RESPONSE_NAMES, so "id" gives 0; any other result
        // leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.beldebex.fragment.Order.Customer(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.beldebex.fragment.Order.Customer,
    ) {
      // Writes only the field name and value; the braces around them come from the obj() wrapper
      // the Order adapter puts around this one.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf("id")
  }

  object Order : Adapter<com.beldebex.fragment.Order> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.Order {
      // Every field starts as null so a missing one can be told apart when the Order is built.
      var id: String? = null
      var customer: com.beldebex.fragment.Order.Customer? = null
      var currencyCode: CurrencyCode? = null
      var totalPriceSet: com.beldebex.fragment.Order.TotalPriceSet? = null
      var transactions: List<com.beldebex.fragment.Order.Transaction>? = null
      var fullyPaid: Boolean? = null
      var note: String? = null

      while(true) {
        // Each index is a position in RESPONSE_NAMES; a "fullyPaid" key, for example, sits at
        // position 5 and is read by BooleanAdapter. Reordering the list without reordering these
        // branches would route values to the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() accepts a JSON null customer and leaves the variable null.
          1 -> customer = Customer.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> currencyCode = CurrencyCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the object so the TotalPriceSet and Fragments adapters can rewind
          // over it.
          3 -> totalPriceSet = TotalPriceSet.obj(true).fromJson(reader, customScalarAdapters)
          // Each list element is buffered on its own, so every transaction gets its own rewindable
          // object.
          4 -> transactions =
              Transaction.obj(true).list().fromJson(reader, customScalarAdapters)
          5 -> fullyPaid = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, currencyCode, totalPriceSet, transactions and fullyPaid are asserted non-null, so
      // input lacking any of them throws here; customer and note may stay null.
      return com.beldebex.fragment.Order(
        id = id!!,
        customer = customer,
        currencyCode = currencyCode!!,
        totalPriceSet = totalPriceSet!!,
        transactions = transactions!!,
        fullyPaid = fullyPaid!!,
        note = note
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.beldebex.fragment.Order,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, each name directly followed by its
      // value.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("customer")
      Customer.obj().nullable().toJson(writer, customScalarAdapters, value.customer)
      writer.name("currencyCode")
      CurrencyCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
      writer.name("totalPriceSet")
      // obj(true) opens and closes the object around the fragment fields that TotalPriceSet.toJson
      // writes.
      TotalPriceSet.obj(true).toJson(writer, customScalarAdapters, value.totalPriceSet)
      writer.name("transactions")
      Transaction.obj(true).list().toJson(writer, customScalarAdapters,
          value.transactions)
      writer.name("fullyPaid")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.fullyPaid)
      writer.name("note")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "customer", "currencyCode",
        "totalPriceSet", "transactions", "fullyPaid", "note")
  }
}
