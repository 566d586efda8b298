package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Nested subclasses Status, TokenType, Type and Vendor, each wrapping a single value.
@Serializable
sealed class BaseManualAttribute {
    /**
     * Each SerialName is written as the polymorphic discriminator value in serialized output, so
     * renaming one breaks reading previously written data.
     */
    @SerialName("type")
    @Serializable
    data class Type(val value: String): BaseManualAttribute()

    @SerialName("status")
    @Serializable
    data class Status(val value: String): BaseManualAttribute()

    @SerialName("vendor")
    @Serializable
    data class Vendor(val value: String): BaseManualAttribute()

    /**
     * Unlike its siblings, this one holds a TokenTypeValues rather than a String.
     */
    @SerialName("token_type")
    @Serializable
    data class TokenType(val value: TokenTypeValues): BaseManualAttribute()
}
