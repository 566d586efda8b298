/*
 * Supplies one shared kotlinx.serialization Json that writes default values, parses lenient input
 * and maps contextual UUID and BigDecimal fields to custom serializers.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.internal.serialization.UUIDSerializer
import com.shopify.pos.kmmshared.internal.BigDecimalSerializer
import com.shopify.pos.kmmshared.models.UUID
import java.math.BigDecimal
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

object DomainJsonProvider {
    /**
     * Built lazily on first read, so every caller shares one configured instance.
     */
    val json: Json by lazy {
        Json {
            encodeDefaults = true
            isLenient = true
            serializersModule = SerializersModule {
                contextual(UUID::class, UUIDSerializer)
                contextual(BigDecimal::class, BigDecimalSerializer)
            }
        }
    }
}
