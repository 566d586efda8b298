/*
 * Builds, on each call, a sealed-class serializer for Message.Client.CardReader. When encoding it
 * picks one of four subclass serializers by the value's runtime class, and when decoding it picks
 * by serial name.
 */
package com.shopify.pos.customerview.common.common

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MessageClientCardReaderCompanion1 : Function0<KSerializer<Any>> {
    override operator fun invoke(): KSerializer<Any> {
        // The class array and the serializer array are paired by index: CardReaderError and
        // RequestAppSelection use their own serializers, and the two singletons use
        // ObjectSerializer. Reordering one array without the other would mismatch them, and the
        // serial name strings are the type tags written and matched in encoded data.
        return SealedClassSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.CardReader", Message.Client.CardReader::class as KClass<Any>, arrayOf(Message.Client.CardReader.CardReaderError::class, Message.Client.CardReader.CardReaderReading::class, Message.Client.CardReader.RequestAppSelection::class, Message.Client.CardReader.RequestPinEntry::class), arrayOf<KSerializer<out Any>>(Message.Client.CardReader.CardReaderError.serializer(), ObjectSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.CardReader.CardReaderReading", Message.Client.CardReader.CardReaderReading, emptyArray<Annotation>()), Message.Client.CardReader.RequestAppSelection.serializer(), ObjectSerializer<Any>("com.shopify.pos.customerview.common.common.Message.Client.CardReader.RequestPinEntry", Message.Client.CardReader.RequestPinEntry, emptyArray<Annotation>())), emptyArray<Annotation>())
    }
}
