/*
 * Builds, on each call, a sealed-class serializer for Message.Client.Infrastructure that chooses
 * between two subclass serializers by runtime class or by serial name.
 */
package com.shopify.pos.customerview.common.common

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MessageClientInfrastructureCompanion1 : Function0<KSerializer<Any>> {
    override operator fun invoke(): KSerializer<Any> {
        // The arrays pair by index, so Handshake uses its own serializer and the Ping singleton
        // uses ObjectSerializer; the serial name strings act as the encoded type tags.
        return SealedClassSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.Infrastructure", Message.Client.Infrastructure::class as KClass<Any>, arrayOf(Message.Client.Infrastructure.Handshake::class, Message.Client.Infrastructure.Ping::class), arrayOf<KSerializer<out Any>>(Message.Client.Infrastructure.Handshake.serializer(), ObjectSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.Infrastructure.Ping", Message.Client.Infrastructure.Ping, emptyArray<Annotation>())), emptyArray<Annotation>())
    }
}
