package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Information that supports localized fields in a region.
 */
data class LocalizationExtensionInput(
  val fields: Optional<List<LocalizationExtensionFieldInput>?> = Optional.Absent,
)
