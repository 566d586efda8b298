/*
 * Holds a private metafield's namespace, key and value, with an owner that is left out unless set.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

data class PrivateMetafieldInput(
    val owner: Optional<String> = Optional.Absent,
    val namespace: String,
    val key: String,
    val valueInput: PrivateMetafieldValueInput,
)
