/*
 * Holds one Json instance, created lazily and shared across the module, for encoding and decoding
 * receipt domain objects. The receipt SDK's serializers are bound contextually for BigDecimal,
 * Date and CashTrackingActivityType.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.receipt.model.CashTrackingActivityType
import com.shopify.pos.receipt.serializers.ReceiptSdkSerializers
import java.math.BigDecimal
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

internal object DomainJsonProvider {

    val json: Json by lazy {
        Json {
            encodeDefaults = true
            isLenient = true
            useAlternativeNames = false
            // Unknown keys in incoming JSON are skipped instead of making decoding fail.
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                contextual(BigDecimal::class, ReceiptSdkSerializers.BigDecimalSerializer)
                contextual(Date::class, ReceiptSdkSerializers.DateSerializer)
                contextual(CashTrackingActivityType::class,
                    ReceiptSdkSerializers.CashTrackingActivityTypeSerializer
                )
            }
        }
    }
}
