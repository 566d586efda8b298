package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * The customer's consent to receive marketing materials.
 */
data class MarketingConsentInput(
  val email: Optional<EmailMarketingConsentInput?> = Optional.Absent,
  val sms: Optional<SMSMarketingConsentInput?> = Optional.Absent,
)
