/*
 * Serializable enumeration of the four kinds a ComplianceLine can take.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

@Serializable
public enum class ComplianceLineKind {
    Header,
    Text,
    List,
    QRCode,
}
