/*
 * Holds a required phone number; marketing acceptance is omitted unless given.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class SMSContactInfoInput(
        val phoneNumber: String,
        val acceptMarketing: Optional<Boolean> = Optional.Absent
)
