package com.beldebex.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A custom scalar that represents a Unsigned 64 bits.
 */
class UnsignedInt64 {
    companion object {
        /**
         * Mapped to kotlin.Any, so callers must check the runtime type themselves.
         */
        val type: CustomScalarType = CustomScalarType("UnsignedInt64", "kotlin.Any")
    }
}
