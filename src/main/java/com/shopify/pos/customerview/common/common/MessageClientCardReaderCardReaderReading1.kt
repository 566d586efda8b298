/*
 * Builds, on each call, a new serializer for the CardReaderReading singleton; it encodes an empty
 * structure under the given serial name and decodes back to that same instance.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MessageClientCardReaderCardReaderReading1 : Function0<KSerializer<Any>> {
    override operator fun invoke(): KSerializer<Any> {
        return ObjectSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.CardReader.CardReaderReading", Message.Client.CardReader.CardReaderReading, emptyArray<Annotation>())
    }
}
