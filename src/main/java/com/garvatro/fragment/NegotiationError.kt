/*
 * Holds a negotiation error read from a GraphQL response as Apollo fragment data. It carries the
 * typename, error code and optional localized message common to all errors, plus one nullable
 * nested view per violation kind; each view repeats those common fields and adds its own details.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.NegotiationErrorCode

data class NegotiationError(
  val __typename: String,
  val code: NegotiationErrorCode,
  val localizedMessage: String?,
  val asConfirmChangeViolation: AsConfirmChangeViolation?,
  val asRemoveTermViolation: AsRemoveTermViolation?,
  val asAcceptNewTermViolation: AsAcceptNewTermViolation?,
  val asUnprocessableTermViolation: AsUnprocessableTermViolation?,
  val asUnresolvableTermViolation: AsUnresolvableTermViolation?,
) : Fragment.Data {
  /**
   * Only this view carries both from and to strings; the other four views each carry a single
   * target string instead.
   */
  data class AsConfirmChangeViolation(
    val __typename: String,
    val code: NegotiationErrorCode,
    val localizedMessage: String?,
    val to: String,
    val from: String,
  )

  data class AsRemoveTermViolation(
    val __typename: String,
    val code: NegotiationErrorCode,
    val localizedMessage: String?,
    val target: String,
  )

  data class AsAcceptNewTermViolation(
    val __typename: String,
    val code: NegotiationErrorCode,
    val localizedMessage: String?,
    val target: String,
  )

  data class AsUnprocessableTermViolation(
    val __typename: String,
    val code: NegotiationErrorCode,
    val localizedMessage: String?,
    val target: String,
  )

  data class AsUnresolvableTermViolation(
    val __typename: String,
    val code: NegotiationErrorCode,
    val localizedMessage: String?,
    val target: String,
  )
}
