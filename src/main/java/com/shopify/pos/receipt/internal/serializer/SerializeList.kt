/*
 * Builder entry points: each call makes a new builder, runs the block on it and returns the
 * collected list.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage
import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject

internal fun serializeList(
    build: SerializeListBuilder.() -> Unit,
): List<RTXmlObject> {
    // apply returns the builder, so the list is read after the block completes.
    return SerializeListBuilder().apply(build).serializeList
}

internal fun serializeMessageList(
    build: SerializeMessageListBuilder.() -> Unit,
): List<PrintRecMessage> {
    return SerializeMessageListBuilder().apply(build).serializeMessageList
}
