package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

// @generated
/**
 * A checkout exists when an existing or guest customer begins the process
 * of purchasing one or more products.
 */
class Checkout {
    companion object {
        val type = ObjectType.Builder("Checkout").build()
    }
}
