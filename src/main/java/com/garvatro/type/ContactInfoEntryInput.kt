package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Each channel defaults to Absent, so unset ones are left out of the request entirely.
 */
data class ContactInfoEntryInput(
  val email: Optional<EmailContactInfoInput?> = Optional.Absent,
  val sms: Optional<SMSContactInfoInput?> = Optional.Absent,
  /**
   * Contact Info that is either Email or SMS
   */
  val emailOrSms: Optional<EmailOrSmsContactInfoInput?> = Optional.Absent,
)
