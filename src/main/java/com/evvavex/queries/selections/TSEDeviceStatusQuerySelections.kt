/*
 * Describes the shape of the device status query as a field tree. The root deviceStatus field
 * takes two arguments bound to the query variables and selects a status code plus an optional
 * configuration block. The inner lists are declared first because each outer field refers to the
 * list defined above it, and the object's properties are initialised in order.
 */
package com.evvavex.queries.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.evvavex.type.DeviceConfiguration
import com.evvavex.type.DeviceStatus
import com.evvavex.type.DeviceStatusResult
import com.evvavex.type.GraphQLString

object TSEDeviceStatusQuerySelections {
  /**
   * Every configuration field is non-null except smaersUrl, so a configuration may arrive without
   * it.
   */
  private val __configuration: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "apiKey", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "apiSecret", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "apiUrl", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "clientUuid", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "smaersUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "tssUuid", type = GraphQLString.type.notNull()).build()
      )

  private val __deviceStatus: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "statusCode", type = DeviceStatusResult.type.notNull()).build(),
        CompiledField.Builder(name = "configuration", type = DeviceConfiguration.type).selections(__configuration).build()
      )

  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "deviceStatus", type = DeviceStatus.type.notNull()).arguments(listOf(
          CompiledArgument.Builder("pointOfSaleDeviceId", CompiledVariable("pointOfSaleDeviceId")).build(),
          CompiledArgument.Builder("shopifyLocationId", CompiledVariable("shopifyLocationId")).build()
        )).selections(__deviceStatus).build()
      )
}
