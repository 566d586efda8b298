/*
 * Describes the register device mutation's result as a field tree. registerDevice takes the two
 * mutation variables as arguments and selects the configuration and any user errors. The lists are
 * declared from the leaves up, since each outer field refers to a list initialised above it.
 */
package com.evvavex.queries.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.evvavex.type.DeviceConfiguration
import com.evvavex.type.GraphQLString
import com.evvavex.type.RegisterDevicePayload
import com.evvavex.type.UserError

object TSERegisterDeviceMutationSelections {
  /**
   * These are the same six configuration fields as the status query, all non-null except
   * smaersUrl.
   */
  private val __configuration: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "apiKey", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "apiSecret", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "apiUrl", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "clientUuid", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "smaersUrl", type = GraphQLString.type).build(),
        CompiledField.Builder(name = "tssUuid", type = GraphQLString.type.notNull()).build()
      )

  /**
   * Each user error carries a code, the field it concerns and a message, all of them non-null.
   */
  private val __userErrors: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "code", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "field", type = GraphQLString.type.notNull()).build(),
        CompiledField.Builder(name = "message", type = GraphQLString.type.notNull()).build()
      )

  private val __registerDevice: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "configuration", type = DeviceConfiguration.type).selections(__configuration).build(),
        CompiledField.Builder(name = "userErrors", type = UserError.type.notNull().list()).selections(__userErrors).build()
      )

  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "registerDevice", type = RegisterDevicePayload.type).arguments(listOf(
          CompiledArgument.Builder("pointOfSaleDeviceId", CompiledVariable("pointOfSaleDeviceId")).build(),
          CompiledArgument.Builder("shopifyLocationId", CompiledVariable("shopifyLocationId")).build()
        )).selections(__registerDevice).build()
      )
}
