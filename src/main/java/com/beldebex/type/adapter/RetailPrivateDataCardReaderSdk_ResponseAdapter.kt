/*
 * Reads and writes RetailPrivateDataCardReaderSdk as a bare JSON string. Parsing resolves the
 * token with safeValueOf, and serializing writes the rawValue property.
 */
package com.beldebex.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.beldebex.type.RetailPrivateDataCardReaderSdk

public object RetailPrivateDataCardReaderSdk_ResponseAdapter : Adapter<RetailPrivateDataCardReaderSdk>
    {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailPrivateDataCardReaderSdk {
    // The !! assertion throws a NullPointerException if the field holds JSON null rather than a
    // string.
    val rawValue = reader.nextString()!!
    return RetailPrivateDataCardReaderSdk.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RetailPrivateDataCardReaderSdk
  ) {
    writer.value(value.rawValue)
  }
}
