/*
 * Exposes the Apollo object type descriptor for UserError, built once when the companion object
 * loads.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A user-facing error, implementing DisplayableError.
 */
class UserError {
    companion object {
        /**
         * Lists DisplayableError's descriptor so that UserError is typed as implementing that
         * interface.
         */
        val type: ObjectType = ObjectType.Builder("UserError").interfaces(
	        listOf(
	                DisplayableError.type
	        )
	        ).build()
    }
}
