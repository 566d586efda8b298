/*
 * Maps ShopPayPaymentMethod values to and from the bare JSON string that carries them, and other
 * adapters nest it through present().
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.ShopPayPaymentMethod

object ShopPayPaymentMethod_ResponseAdapter : Adapter<ShopPayPaymentMethod> {
  /**
   * A JSON null makes the !! throw; any string goes to safeValueOf unchanged.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShopPayPaymentMethod =
      ShopPayPaymentMethod.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ShopPayPaymentMethod) {
    writer.value(value.rawValue)
  }
}
