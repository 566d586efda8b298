/*
 * Purchase proposal input carrying optional terms and an optional serialized proposal, both
 * omitted when absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class PurchaseProposalInputV2(
  val proposalTerms: Optional<ProposalTermsInput?> = Optional.Absent,
  val serializedProposal: Optional<SerializedPurchaseProposalInput?> = Optional.Absent
)
