/*
 * Pairs a metafield value string with the value type describing it.
 */
package com.beldebex.type

data class PrivateMetafieldValueInput(
    val `value`: String,
    val valueType: PrivateMetafieldValueType,
)
