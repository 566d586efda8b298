/*
 * Holds one shared Json instance, built lazily on first access and reused afterwards;
 * RNSerialization runs every conversion through it.
 */
package com.shopify.pos.kmmshared.internal

import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.network.apollo.ShopDomain
import com.shopify.pos.kmmshared.network.apollo.UserAgent
import java.math.BigDecimal
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

object DomainJsonProvider {
    @OptIn(ExperimentalSerializationApi::class)
    val json: Json by lazy {
        Json {
            // Properties still equal to their defaults are written anyway; lenient parsing accepts
            // unquoted strings and keys; and @JsonNames alternatives are ignored when decoding.
            encodeDefaults = true
            isLenient = true
            useAlternativeNames = false
            // These serializers apply only where a property is marked @Contextual or the type is
            // looked up contextually; each listed type is tied to its string-based serializer.
            serializersModule = SerializersModule {
                contextual(BigDecimal::class, BigDecimalSerializer)
                contextual(UUID::class, UUIDSerializer)
                contextual(ShopDomain::class, ShopDomainSerializer)
                contextual(UserAgent::class, UserAgentSerializer)
                contextual(Currency::class, CurrencyCodeSerializer)
            }
        }
    }
}
