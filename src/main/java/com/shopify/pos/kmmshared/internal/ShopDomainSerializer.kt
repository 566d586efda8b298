/*
 * Writes a ShopDomain as the plain string held in its value property and wraps a decoded string
 * back into a ShopDomain, so JSON carries the domain as a bare string rather than an object.
 */
package com.shopify.pos.kmmshared.internal

import com.shopify.pos.kmmshared.network.apollo.ShopDomain
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = ShopDomain::class)
internal object ShopDomainSerializer : KSerializer<ShopDomain> {
    override val descriptor = PrimitiveSerialDescriptor("ShopDomain", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): ShopDomain = ShopDomain(value = decoder.decodeString())
    override fun serialize(encoder: Encoder, value: ShopDomain) = encoder.encodeString(value.value)
}
