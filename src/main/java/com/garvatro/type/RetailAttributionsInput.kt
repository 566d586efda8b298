/*
 * Carries required device, user and location ids, plus a draft order id omitted unless given.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class RetailAttributionsInput(
        val deviceId: String,
        val userId: String,
        val locationId: String,
        val draftOrderId: Optional<String> = Optional.Absent
)
