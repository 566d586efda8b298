/*
 * Holds three kotlinx serializers that encode BigDecimal, CashTrackingActivityType and Date as
 * plain JSON strings. JsonProvider registers them as contextual serializers. Each serializer
 * declares a STRING primitive descriptor and converts between the value and a string in both
 * directions. BigDecimal and the enum-like type turn their string form straight back into a value.
 * Date parsing goes through DateUtils, but writing uses Date.toString.
 */
package com.shopify.pos.receipt.serializers

import com.shopify.pos.receipt.model.CashTrackingActivityType
import com.shopify.pos.receipt.platform.DateUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.math.BigDecimal
import java.util.Date

object ReceiptSdkSerializers {
    @Serializer(forClass = BigDecimal::class)
    object BigDecimalSerializer : KSerializer<BigDecimal> {
        /**
         * A string rather than a JSON number keeps the exact digits and scale: 1.10 is written as
         * "1.10", not rounded through a double.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): BigDecimal {
            // The BigDecimal(String) constructor throws NumberFormatException for text that is not
            // a decimal literal.
            return BigDecimal(decoder.decodeString())
        }

        override fun serialize(
            encoder: Encoder,
            value: BigDecimal,
        ) {
            // BigDecimal.toString can produce exponent notation, for example "1E+3", which the
            // constructor above also accepts.
            encoder.encodeString(value.toString())
        }
    }

    @Serializer(forClass = CashTrackingActivityType::class)
    object CashTrackingActivityTypeSerializer : KSerializer<CashTrackingActivityType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CashTrackingActivityType", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): CashTrackingActivityType {
            return CashTrackingActivityType.findByValue(decoder.decodeString())
        }

        override fun serialize(
            encoder: Encoder,
            value: CashTrackingActivityType,
        ) {
            // Writes the type's value string, which is the same key that deserialize passes to
            // findByValue.
            encoder.encodeString(value.value)
        }
    }

    @Serializer(forClass = Date::class)
    object DateSerializer : KSerializer<Date> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): Date {
            return DateUtils.dateFromString(decoder.decodeString())
        }

        override fun serialize(
            encoder: Encoder,
            value: Date,
        ) {
            // Date.toString gives the "EEE MMM dd HH:mm:ss zzz yyyy" form in the JVM default time
            // zone.
            encoder.encodeString(value.toString())
        }
    }
}
