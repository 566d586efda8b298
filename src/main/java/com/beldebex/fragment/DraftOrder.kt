/*
 * Holds a draft order's fields as decoded from a GraphQL response, with the linked order, if any,
 * wrapped so it carries the shared Order fragment.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment
import com.beldebex.type.DraftOrderStatus
import kotlinx.datetime.Instant

data class DraftOrder(
  val id: String,
  val invoiceUrl: String?,
  val ready: Boolean,
  val status: DraftOrderStatus,
  val createdAt: Instant,
  val order: Order?
) : Fragment.Data {
  data class Order(
    val fragments: Fragments
  ) {
    data class Fragments(
      val order: com.beldebex.fragment.Order
    )
  }
}
