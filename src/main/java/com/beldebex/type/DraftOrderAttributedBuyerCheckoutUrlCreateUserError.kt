package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An error that occurs during the execution of `DraftOrderAttributedBuyerCheckoutUrlCreate`.
 */
class DraftOrderAttributedBuyerCheckoutUrlCreateUserError {
  companion object {
    /**
     * Registers DisplayableError as an interface, so fragments on DisplayableError can match this
     * error.
     */
    val type: ObjectType = ObjectType.Builder("DraftOrderAttributedBuyerCheckoutUrlCreateUserError")
        .interfaces(listOf(DisplayableError.type))
        .build()
  }
}
