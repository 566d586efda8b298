/*
 * Holds a retail role read through an Apollo fragment: its id, name, two flags, permission pairs
 * and last update instant.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Fragment
import kotlinx.datetime.Instant

data class RetailRoleInformation(
  val id: String,
  val name: String,
  val default: Boolean,
  val hidden: Boolean,
  val retailRolePermissions: List<RetailRolePermission>,
  val updatedAt: Instant
) : Fragment.Data {
  data class RetailRolePermission(
    val access: String,
    val retailPermissionTag: String
  )
}
