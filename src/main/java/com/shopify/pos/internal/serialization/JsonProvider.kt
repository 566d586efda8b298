/*
 * Builds the Json configuration shared by the receipt and bridge serialization code.
 */
package com.shopify.pos.internal.serialization

import com.shopify.pos.receipt.model.CashTrackingActivityType
import com.shopify.pos.receipt.serializers.ReceiptSdkSerializers

import java.math.BigDecimal
import java.util.Date

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

internal object JsonProvider {

    /**
     * Each call creates a new Json; default-valued properties are still written, unknown keys are
     * skipped when decoding, and the three types are handled through contextual serializers.
     */
    fun json(): Json = Json {
        encodeDefaults = true
        isLenient = true
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            contextual(CashTrackingActivityType::class, ReceiptSdkSerializers.CashTrackingActivityTypeSerializer)
            contextual(BigDecimal::class, ReceiptSdkSerializers.BigDecimalSerializer)
            contextual(Date::class, ReceiptSdkSerializers.DateSerializer)
        }
    }
}
