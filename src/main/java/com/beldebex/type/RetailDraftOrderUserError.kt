package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An error that occurs during the execution of `RetailDraftOrderCreate`.
 */
class RetailDraftOrderUserError {
    companion object {
        /**
         * Declared to implement DisplayableError, so fragments on that interface can select fields
         * of this error.
         */
        val type: ObjectType = ObjectType.Builder(name = "RetailDraftOrderUserError")
                .interfaces(listOf(DisplayableError.type)).build()
    }
}
