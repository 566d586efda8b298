/*
 * Holds a line-item discount as it arrives in serialized form and turns it into a database record
 * for one line item, converting its double timestamps to Instants along the way.
 */
package app.bridge

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Title, type, value and amount must be present when decoding, while the nullable fields fall back
 * to null when absent. In toRecord, toLong rounds toward zero, so a createdAt of -1.5 becomes -1
 * second, not -2.
 */
@Serializable
@SerialName("a1.c")
data class BridgeSafeLineItemDiscount(
    val createdAt: Double,
    val updatedAt: Double,
    val title: String,
    val type: String,
    val value: String,
    val externalId: String? = null,
    val amount: String,
    val code: String? = null,
    val codeType: String? = null,
    val applicable: Boolean? = null,
    val nonApplicableReason: String? = null,
) {
    // Timestamps arrive as epoch seconds and are truncated to whole seconds.
    fun toRecord(lineItemId: Long) = app.database.LineItemDiscount(
        1L,
        lineItemId,
        Instant.fromEpochSeconds(this.createdAt.toLong()),
        Instant.fromEpochSeconds(this.updatedAt.toLong()),
        this.title,
        this.type,
        this.value,
        this.externalId,
        this.amount,
        this.code,
        this.codeType,
        this.applicable,
        this.nonApplicableReason,
    )
}

/** The name CartMapper and BridgeSafeLineItem give this type in app.bridge. */
typealias LineItemDiscount = BridgeSafeLineItemDiscount
