/*
 * Carries GraphQL input whose signature fields default to absent, while both line-change lists are
 * required.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class TransformerFingerprintInput(
  val signature: Optional<String?> = Optional.Absent,
  val signatureUuid: Optional<String?> = Optional.Absent,
  val expandLineChanges: List<ExpandLineChangeInput>,
  val mergeLineChanges: List<MergeLineChangeInput>,
)
