/*
 * Carries a cart discount in a serializable form and turns it into a database CartDiscount row for
 * a given cart. Inside this file the explicit import takes priority over the same-named alias, so
 * toRecord builds the database type.
 */
package app.bridge

import app.database.CartDiscount
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded under the fixed serial name below rather than the class name. toRecord copies each field
 * across, storing value in the record's value_.
 */
@Serializable
@SerialName("a1.a")
data class BridgeSafeCartDiscount(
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
    // createdAt and updatedAt hold epoch seconds; the fraction is dropped.
    fun toRecord(
        cartId: Long,
    ) = CartDiscount(
        id = 1,
        cartId = cartId,
        createdAt = Instant.fromEpochSeconds(createdAt.toLong()),
        updatedAt = Instant.fromEpochSeconds(updatedAt.toLong()),
        title = title,
        type = type,
        value_ = value,
        externalId = externalId,
        amount = amount,
        code = code,
        codeType = codeType,
        applicable = applicable,
        nonApplicableReason = nonApplicableReason
    )
}

/** The name CartMapper and BridgeSafeSavedCart give this type in app.bridge. */
typealias CartDiscount = BridgeSafeCartDiscount
