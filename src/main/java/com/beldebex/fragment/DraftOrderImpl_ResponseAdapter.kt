/*
 * Converts the DraftOrder fragment to and from JSON. The DraftOrder adapter reads the draft's
 * scalar fields by name and hands the nested order object to the Order adapter. That adapter
 * rewinds the reader and passes the same object through Fragments to the shared Order fragment
 * adapter. Writing follows the same path in reverse and emits fields in a fixed order.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.type.DraftOrderStatus
import com.beldebex.type.adapter.DraftOrderStatus_ResponseAdapter
import kotlinx.datetime.Instant

object DraftOrderImpl_ResponseAdapter {
  object Order : Adapter<com.beldebex.fragment.DraftOrder.Order> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.DraftOrder.Order {
      // Restarts reading the current object so the Order fragment sees every field, not only those
      // after this point. This relies on the object being buffered, which obj(true) at the call
      // site provides.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.beldebex.fragment.DraftOrder.Order(
        fragments = fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.DraftOrder.Order
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<com.beldebex.fragment.DraftOrder.Order.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.beldebex.fragment.DraftOrder.Order.Fragments {
        // Rewound again because the Order fragment adapter parses the whole object itself.
        reader.rewind()
        val order = OrderImpl_ResponseAdapter.Order.fromJson(reader, customScalarAdapters)
        return com.beldebex.fragment.DraftOrder.Order.Fragments(
          order = order
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.beldebex.fragment.DraftOrder.Order.Fragments
      ) {
        OrderImpl_ResponseAdapter.Order.toJson(writer, customScalarAdapters, value.order)
      }
    }
  }

  object DraftOrder : Adapter<com.beldebex.fragment.DraftOrder> {
    /**
     * Positions in this list are the indices matched in fromJson, so reordering or inserting a
     * name here must be mirrored in the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "invoiceUrl",
      "ready",
      "status",
      "createdAt",
      "order"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.DraftOrder {
      var id: String? = null
      var invoiceUrl: String? = null
      var ready: Boolean? = null
      var status: DraftOrderStatus? = null
      var createdAt: Instant? = null
      var order: com.beldebex.fragment.DraftOrder.Order? = null
      // Fields may arrive in any order, and a repeated name overwrites the earlier value. A result
      // outside 0 to 5 from selectName means no more names match, which ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> invoiceUrl = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> ready = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> status = DraftOrderStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> createdAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          // Buffered so the nested object can be rewound in Order.fromJson; a JSON null gives a
          // null order.
          5 -> order = Order.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields missing from the JSON stay null and make the !! assertions throw
      // NullPointerException; invoiceUrl and order may stay null.
      return com.beldebex.fragment.DraftOrder(
        id = id!!,
        invoiceUrl = invoiceUrl,
        ready = ready!!,
        status = status!!,
        createdAt = createdAt!!,
        order = order
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.DraftOrder
    ) {
      // Writes only name and value pairs, leaving the opening and closing of the enclosing object
      // to the caller.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("invoiceUrl")
      StringAdapter.nullable().toJson(writer, customScalarAdapters, value.invoiceUrl)
      writer.name("ready")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.ready)
      writer.name("status")
      DraftOrderStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("createdAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("order")
      Order.obj(true).nullable().toJson(writer, customScalarAdapters, value.order)
    }
  }
}
