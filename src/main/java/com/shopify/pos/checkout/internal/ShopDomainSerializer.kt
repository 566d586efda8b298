/*
 * Maps a ShopDomain to and from a plain string, so it appears in output as its bare value rather
 * than as an object with a field.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.ShopDomain
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = ShopDomain::class)
internal object ShopDomainSerializer : KSerializer<ShopDomain> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "ShopDomain", PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder) =
        ShopDomain(decoder.decodeString())

    /**
     * Writes value.value, and deserialize passes the decoded string straight to the ShopDomain
     * constructor.
     */
    override fun serialize(encoder: Encoder, value: ShopDomain) = encoder.encodeString(value.value)
}
