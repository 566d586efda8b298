/*
 * Holds the data selected by the Attribution fragment: a list of possibly null entries, each with
 * a type name and, for RetailAttributions entries only, the retail fields.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

data class Attribution(
  val attributions: List<Attribution1?>
) : Fragment.Data {
  data class AsRetailAttributions(
    val __typename: String,
    val draftOrderId: String?,
    val locationId: String,
    val deviceId: String,
    val userId: String
  )

  data class Attribution1(
    val __typename: String,
    val asRetailAttributions: AsRetailAttributions?
  )
}
