/*
 * Wraps one required string value as a GraphQL input object.
 */
package com.garvatro.type

data class SMSMarketingConsentInput(
        val value: String
)
