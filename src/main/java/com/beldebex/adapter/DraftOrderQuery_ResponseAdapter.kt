/*
 * Converts the JSON response of the draft-order query into DraftOrderQuery model objects and
 * writes them back. Data reads one optional draftOrder field and buffers it with obj(true).
 * DraftOrder can then rewind and hand the whole object to the shared DraftOrder fragment adapter,
 * which reads and writes all of its fields.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.DraftOrderQuery

object DraftOrderQuery_ResponseAdapter {
  /**
   * draftOrder is null both when its key is absent and when its value is JSON null.
   */
  object Data: Adapter<DraftOrderQuery.Data> {
    val RESPONSE_NAMES = listOf<String>(
      "draftOrder"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderQuery.Data {
      var draftOrder: DraftOrderQuery.DraftOrder? = null
loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered obj(true) is needed because DraftOrder.fromJson rewinds to the start of
          // this object.
          0 -> draftOrder = DraftOrder.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return DraftOrderQuery.Data(draftOrder)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderQuery.Data) {
      writer.name("draftOrder")
      DraftOrder.obj(true).nullable().toJson(writer, customScalarAdapters, value.draftOrder)
    }
  }

  object DraftOrder: Adapter<DraftOrderQuery.DraftOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderQuery.DraftOrder {
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return DraftOrderQuery.DraftOrder(
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderQuery.DraftOrder) {
      // Writes no name or braces itself, since the obj(true) wrapper opens and closes the object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments: Adapter<DraftOrderQuery.DraftOrder.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DraftOrderQuery.DraftOrder.Fragments {
        // Rewinding again puts the reader at the first field, whichever way this adapter is
        // reached.
        reader.rewind()
        val draftOrder = com.beldebex.fragment.DraftOrderImpl_ResponseAdapter.DraftOrder.fromJson(reader, customScalarAdapters)
        return DraftOrderQuery.DraftOrder.Fragments(
          draftOrder = draftOrder
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DraftOrderQuery.DraftOrder.Fragments) {
        com.beldebex.fragment.DraftOrderImpl_ResponseAdapter.DraftOrder.toJson(writer, customScalarAdapters, value.draftOrder)
      }
    }
  }
}
