/*
 * Serializable record holding one line's kind, title, value and error flag.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

@Serializable
public data class ComplianceLine(
    val kind: ComplianceLineKind,
    val title: String,
    val value: String,
    val isError: Boolean,
)
