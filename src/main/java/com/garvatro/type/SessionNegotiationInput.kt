/*
 * Holds five optional inputs, each defaulting to Absent so callers set only what they need.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent leaves a field out entirely, while Present(null) sends an explicit null.
 */
data class SessionNegotiationInput(
  @Deprecated(message = "Use `purchase_proposal_input_v2` instead.")
  val purchaseProposal: Optional<PurchaseProposalInput?> = Optional.Absent,
  val purchaseProposalV2: Optional<PurchaseProposalInputV2?> = Optional.Absent,
  val checkpointData: Optional<String?> = Optional.Absent,
  val queueToken: Optional<String?> = Optional.Absent,
  val changesetTokens: Optional<List<String>?> = Optional.Absent
)
