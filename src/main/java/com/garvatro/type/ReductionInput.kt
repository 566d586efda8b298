/*
 * Wraps a single required code string as a GraphQL input object.
 */
package com.garvatro.type

data class ReductionInput(
        val code: String
)
