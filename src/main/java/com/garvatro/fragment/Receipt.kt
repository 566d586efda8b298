/*
 * Holds a Receipt fragment result: the concrete type name plus one nullable view per type
 * condition, set only when the response object matches ProcessingReceipt or ProcessedReceipt
 * respectively.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

data class Receipt(
  val __typename: String,
  val asProcessingReceipt: AsProcessingReceipt?,
  val asProcessedReceipt: AsProcessedReceipt?,
) : Fragment.Data {
  /**
   *
   * [AsProcessingReceipt]
   * ```
   * fragment Receipt on ProcessingReceipt
   * ```
   */
  data class AsProcessingReceipt(
    val __typename: String,
    val id: String,
    val pollDelay: Int,
  )

  /**
   *
   * [AsProcessedReceipt]
   * ```
   * fragment Receipt on ProcessedReceipt
   * ```
   */
  data class AsProcessedReceipt(
    val __typename: String,
    val id: String,
  )
}
