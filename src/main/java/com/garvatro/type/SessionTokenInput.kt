/*
 * Wraps a single required session token string with no default.
 */
package com.garvatro.type

data class SessionTokenInput(
  val sessionToken: String
)
