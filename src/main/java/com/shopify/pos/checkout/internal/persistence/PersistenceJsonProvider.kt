/*
 * Lazily builds one shared Json for persistence that is tolerant on input (lenient, unknown keys
 * ignored, values coerced) and reuses the domain Json's serializers module.
 */
package com.shopify.pos.checkout.internal.persistence

import com.shopify.pos.checkout.internal.domain.DomainJsonProvider
import kotlinx.serialization.json.Json

internal object PersistenceJsonProvider {
    val json by lazy {
        Json {
            encodeDefaults = true
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
            serializersModule = DomainJsonProvider.json.serializersModule
            useAlternativeNames = false
        }
    }
}
