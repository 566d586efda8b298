/*
 * Groups three optional attribution inputs. Each defaults to Absent, so any that are not set are
 * left out of the serialized input.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class AttributionInput(
  val retail: Optional<RetailAttributionsInput?> = Optional.Absent,
  val source: Optional<SourceAttributionsInput?> = Optional.Absent,
  val draftOrder: Optional<DraftOrderAttributionsInput?> = Optional.Absent
)
