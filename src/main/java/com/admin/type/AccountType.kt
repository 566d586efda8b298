/*
 * Maps the raw strings of the GraphQL AccountType enum to singleton objects, so callers can
 * compare them by identity. Any string outside the nine listed becomes an UNKNOWN__ instance
 * instead of an error, and that instance keeps the original text.
 */
package com.admin.type

import com.apollographql.apollo3.api.EnumType

sealed class AccountType(val rawValue: String) {
  object REGULAR : AccountType("REGULAR")

  object RESTRICTED : AccountType("RESTRICTED")

  object INVITED : AccountType("INVITED")

  object REQUESTED : AccountType("REQUESTED")

  object COLLABORATOR : AccountType("COLLABORATOR")

  object COLLABORATOR_TEAM_MEMBER : AccountType("COLLABORATOR_TEAM_MEMBER")

  @Deprecated(message = "Google Apps users no longer supported.")
  object GOOGLE_APPS : AccountType("GOOGLE_APPS")

  object SAML : AccountType("SAML")

  object INVITED_STORE_OWNER : AccountType("INVITED_STORE_OWNER")

  /**
   * Equality and hashing go by rawValue, so two UNKNOWN__("X") instances are equal and hash alike.
   * UNKNOWN__("REGULAR") never equals the REGULAR object.
   */
  class UNKNOWN__(rawValue: String) : AccountType(rawValue) {
    override fun equals(other: Any?): Boolean {
      if (other !is UNKNOWN__) {
        return false
      }
      return rawValue == other.rawValue
    }

    override fun hashCode(): Int = rawValue.hashCode()

    override fun toString(): String = "UNKNOWN__($rawValue)"
  }

  companion object {
    /**
     * Lists the nine named objects in declaration order, deprecated GOOGLE_APPS included, but
     * never UNKNOWN__.
     */
    fun knownValues(): Array<AccountType> = arrayOf(
      REGULAR,
      RESTRICTED,
      INVITED,
      REQUESTED,
      COLLABORATOR,
      COLLABORATOR_TEAM_MEMBER,
      GOOGLE_APPS,
      SAML,
      INVITED_STORE_OWNER,
    )

    val type: EnumType = EnumType("AccountType", listOf( "REGULAR", "RESTRICTED", "INVITED", "REQUESTED", "COLLABORATOR", "COLLABORATOR_TEAM_MEMBER", "GOOGLE_APPS", "SAML", "INVITED_STORE_OWNER" ))

    fun safeValueOf(rawValue: String): AccountType {
      // Matching is exact and case-sensitive: "SAML" gives the SAML object, while "saml" gives
      // UNKNOWN__("saml").
      return when(rawValue) { "REGULAR" -> REGULAR
          "RESTRICTED" -> RESTRICTED
          "INVITED" -> INVITED
          "REQUESTED" -> REQUESTED
          "COLLABORATOR" -> COLLABORATOR
          "COLLABORATOR_TEAM_MEMBER" -> COLLABORATOR_TEAM_MEMBER
          "GOOGLE_APPS" -> GOOGLE_APPS
          "SAML" -> SAML
          "INVITED_STORE_OWNER" -> INVITED_STORE_OWNER
          else -> UNKNOWN__(rawValue) }
    }
  }
}
