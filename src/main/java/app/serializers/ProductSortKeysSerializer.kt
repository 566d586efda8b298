/*
 * Maps ProductSortKeys to a plain string and back. When the incoming text matches no constant, it
 * logs the value and falls back to UNKNOWN__ instead of failing the whole decode.
 */
package app.serializers

import app.jobs.SyncLogger
import com.admin.type.ProductSortKeys
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ProductSortKeysSerializer : KSerializer<ProductSortKeys> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ProductSortKeys", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ProductSortKeys {
        val decoded = decoder.decodeString()
        // enumValueOf matches exact constant names and throws IllegalArgumentException for any
        // other text.
        return try {
            enumValueOf<ProductSortKeys>(
                decoded
            )
        }
        catch(e: IllegalArgumentException) {
            SyncLogger.error("Serializers", "ProductSortKeys - Unable to decode value $decoded", e)
            ProductSortKeys.UNKNOWN__
        }
    }

    /**
     * Decoding matches by constant name, so encoded text decodes back to the same constant only
     * while toString returns that name.
     */
    override fun serialize(encoder: Encoder, value: ProductSortKeys) = encoder.encodeString(value.toString())
}
