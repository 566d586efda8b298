package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Represents an error in the input of a mutation.
 */
class DisplayableError {
  /**
   * This is an interface marker only. Concrete error types declare it among their interfaces.
   */
  companion object {
    /**
     * No super-interfaces are declared, so only types that list DisplayableError directly match
     * fragments on it.
     */
    val type: InterfaceType = InterfaceType.Builder("DisplayableError").build()
  }
}
