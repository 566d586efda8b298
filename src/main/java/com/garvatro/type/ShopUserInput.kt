package com.garvatro.type

/**
 * The uuid is required; the input cannot be built without it.
 */
data class ShopUserInput(
  /**
   * A UUID identifying the user from which a given checkout was created.
   */
  val uuid: String
)
