package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Fields typed Optional default to Absent, so the token is omitted from the request unless set.
 */
data class CaptchaInput(
  /**
   * The provider of the captcha challenge
   */
  val provider: String,
  /**
   * The solution for the captcha challenge
   */
  val challenge: String,
  /**
   * Optional token sent along with the captcha
   */
  val token: Optional<String?> = Optional.Absent,
)
