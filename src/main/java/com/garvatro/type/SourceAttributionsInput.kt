package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * An input object that defines the optional source attribution data
 * 
 * @param sourceIdentifier The source identifier of the checkout
 */
data class SourceAttributionsInput(
    val sourceIdentifier: Optional<String?> = Optional.Absent
)
