/*
 * Writes the register device mutation's two string variables, pointOfSaleDeviceId and then
 * shopifyLocationId, into request JSON. Neither is optional, so both are always written.
 */
package com.evvavex.queries.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evvavex.queries.TSERegisterDeviceMutation

object TSERegisterDeviceMutation_VariablesAdapter : Adapter<TSERegisterDeviceMutation> {
  /**
   * Reading the variables back is not supported and fails at once with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TSERegisterDeviceMutation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TSERegisterDeviceMutation,
  ) {
    writer.name("pointOfSaleDeviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.pointOfSaleDeviceId)
    writer.name("shopifyLocationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.shopifyLocationId)
  }
}
