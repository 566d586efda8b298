/*
 * Gives other names for building a list with SerializeListBuilder, all of which delegate to
 * serializeList.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject

/**
 * Runs the block on a fresh SerializeListBuilder and returns the objects it collected, in order.
 * serializeListBuilder and buildSerializeList name the same thing as serializeList.
 */
internal fun serializeListBuilder(build: SerializeListBuilder.() -> Unit): List<RTXmlObject> = serializeList(build)

/**
 * Both overloads take the same parameter and erase to the same JVM signature, so JvmName gives
 * this one a distinct JVM name. The cast to List<T> is not checked at run time, so an element of
 * another type fails only where it is used as T.
 */
@JvmName("serializeListBuilderOf")
@Suppress("UNCHECKED_CAST")
internal fun <T : RTXmlObject> serializeListBuilder(build: SerializeListBuilder.() -> Unit): List<T> =
    serializeList(build) as List<T>

internal fun buildSerializeList(build: SerializeListBuilder.() -> Unit): List<RTXmlObject> = serializeList(build)
