/*
 * Builds, on each call, a sealed-class serializer for Message.Client.Connectivity that chooses
 * between two subclass serializers by runtime class or by serial name.
 */
package com.shopify.pos.customerview.common.common

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MessageClientConnectivityCompanion1 : Function0<KSerializer<Any>> {
    override operator fun invoke(): KSerializer<Any> {
        // The arrays pair by index, so Configuration uses its own serializer and the Disconnected
        // singleton uses ObjectSerializer; the serial name strings act as the encoded type tags.
        return SealedClassSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.Connectivity", Message.Client.Connectivity::class as KClass<Any>, arrayOf(Message.Client.Connectivity.Configuration::class, Message.Client.Connectivity.Disconnected::class), arrayOf<KSerializer<out Any>>(Message.Client.Connectivity.Configuration.serializer(), ObjectSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.Connectivity.Disconnected", Message.Client.Connectivity.Disconnected, emptyArray<Annotation>())), emptyArray<Annotation>())
    }
}
