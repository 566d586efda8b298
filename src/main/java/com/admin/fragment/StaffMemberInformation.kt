/*
 * Holds one staff member's account, contact and retail access details as an immutable Apollo
 * fragment data value, with retail role details nested inside.
 */
package com.admin.fragment

import com.admin.type.AccountType
import com.apollographql.apollo3.api.Fragment
import kotlinx.datetime.Instant

data class StaffMemberInformation(
  val id: String,
  val name: String,
  val firstName: String?,
  val lastName: String?,
  val email: String,
  val phone: String?,
  val pin: String?,
  val isShopOwner: Boolean,
  val active: Boolean,
  val accountType: AccountType?,
  val updatedAt: Instant,
  val identityOwned: Boolean,
  val retailData: RetailData?,
) : Fragment.Data {
  data class RetailData(
    val canInitializePos: Boolean,
    val posAccess: Boolean,
    val retailRole: RetailRole?,
  )

  /**
   * Pairs the __typename string with a Fragments wrapper, so role fields are read through
   * fragments.retailRoleInformation rather than directly.
   */
  data class RetailRole(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val retailRoleInformation: RetailRoleInformation,
    )
  }
}
