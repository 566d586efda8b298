/*
 * Builds a fresh kotlinx Json instance on each call, configured to write default-valued
 * properties, accept relaxed JSON syntax and skip unrecognized keys. Contextual lookups for
 * BigDecimal, Date and CashTrackingActivityType resolve to the string serializers in
 * ReceiptSdkSerializers.
 */
package com.shopify.pos.receipt.serializers

import com.shopify.pos.receipt.model.CashTrackingActivityType
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import java.math.BigDecimal
import java.util.Date

object JsonProvider {
    fun json(): Json {
        return Json {
            encodeDefaults = true
            isLenient = true
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                contextual(BigDecimal::class, ReceiptSdkSerializers.BigDecimalSerializer)
                contextual(Date::class, ReceiptSdkSerializers.DateSerializer)
                contextual(CashTrackingActivityType::class, ReceiptSdkSerializers.CashTrackingActivityTypeSerializer)
            }
        }
    }
}
