package com.garvatro.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `JSON` scalar type represents JSON objects.
 */
class JSON {
    companion object {
        /**
         * Maps the JSON scalar to kotlin.Any, so values arrive untyped.
         */
        val type = CustomScalarType(
            "JSON",
            "kotlin.Any"
        )
    }
}
