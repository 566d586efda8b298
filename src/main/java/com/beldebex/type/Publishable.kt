/*
 * Declares the GraphQL interface type Publishable, which Product lists as implemented.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

class Publishable {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("Publishable")
        			.build()
    }
}
