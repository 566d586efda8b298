/*
 * Reads and writes the Throttled fragment from and to JSON. It loops over field names in the same
 * way as the other fragment adapters and forces both required fields with !!. pollAfter goes
 * through whichever adapter customScalarAdapters holds for the DateTime scalar, so the JSON form
 * of that field depends on that registration.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.DateTime
import kotlinx.datetime.Instant

object ThrottledImpl_ResponseAdapter {
  object Throttled : Adapter<com.garvatro.fragment.Throttled> {
    val RESPONSE_NAMES: List<String> = listOf("pollUrl", "pollAfter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.Throttled
        {
      var pollUrl: String? = null
      var pollAfter: Instant? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pollUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // The DateTime adapter is looked up on every call, and its result is typed as Instant,
          // so the registered adapter must produce Instant values.
          1 -> pollAfter = customScalarAdapters.responseAdapterFor<Instant>(DateTime.type).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.garvatro.fragment.Throttled(
          pollUrl = pollUrl!!,
          pollAfter = pollAfter!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.Throttled,
    ) {
      writer.name("pollUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.pollUrl)
      writer.name("pollAfter")
      customScalarAdapters.responseAdapterFor<Instant>(DateTime.type).toJson(writer, customScalarAdapters, value.pollAfter)
    }
  }
}
