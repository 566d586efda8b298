package com.admin.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * A list of possible errors for objects that return a UserError.
 */
class DisplayableError {
  companion object {
    /**
     * Interface name only; the concrete error types are resolved from __typename.
     */
    val type: InterfaceType = InterfaceType.Builder("DisplayableError").build()
  }
}
