package com.beldebex.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A custom scalar that represents a URL.
 */
class URL_ {
    companion object {
        /**
         * Schema name is "URL"; values map to kotlin.String with no format check here.
         */
        val type: CustomScalarType = CustomScalarType("URL", "kotlin.String")
    }
}
