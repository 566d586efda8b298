/*
 * Carries optional compliance and fiscal printer identifiers for a receipt as one serializable
 * record.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx serialization treats each one as optional when
 * decoding.
 */
@Serializable
public data class OrderPrivateMetaField(
    val complianceSignatureUnitId: String? = null,
    val complianceTransactionId: String? = null,
    val complianceQrCodeData: String? = null,
    val rtPrinterSerialNumber: String? = null,
    val rtFiscalReceiptNumber: String? = null,
    val rtZreportNumber: String? = null,
)
