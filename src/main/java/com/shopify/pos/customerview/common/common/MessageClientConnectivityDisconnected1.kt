/*
 * Builds, on each call, a new serializer for the Disconnected singleton; it writes an empty
 * structure under its serial name and decodes to that same object.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MessageClientConnectivityDisconnected1 : Function0<KSerializer<Any>> {
    override operator fun invoke(): KSerializer<Any> {
        return ObjectSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.Connectivity.Disconnected", Message.Client.Connectivity.Disconnected, emptyArray<Annotation>())
    }
}
