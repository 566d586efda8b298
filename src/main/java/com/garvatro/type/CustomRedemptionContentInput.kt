/*
 * Redemption input: attributes list, whose entries may be null, and identifier are required;
 * maskedIdentifier defaults to Absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class CustomRedemptionContentInput(
    val redemptionAttributes: List<AttributeInput?>,
    val maskedIdentifier: Optional<String?> = Optional.Absent,
    val paymentMethodIdentifier: String,
)
