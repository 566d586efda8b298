/*
 * Lets serializers gather RTXmlObject entries with unary plus or +=, for single objects or lists.
 * The unary plus forms forward to plusAssign, so both spellings follow one rule for nulls.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.xml.RTXmlObject

/**
 * Collects receipt XML objects in the order they are added. Each add replaces the list with a new
 * one rather than changing the old one.
 */
internal class SerializeListBuilder {
    /**
     * The cast only widens the element type, because every stored element is an RTXmlObject.
     */
    var serializeList: List<RTXmlObject> = emptyList()
        private set

    /**
     * Null is ignored, so callers can pass optional objects without checking them first.
     */
    operator fun RTXmlObject?.unaryPlus() {
        // Inside this extension, plusAssign(this) calls the builder's own plusAssign with the
        // receiver as its argument, and the argument's type picks the single-object overload.
        plusAssign(this)
    }

    /**
     * A null list adds nothing. Null entries inside the list are dropped, and the remaining ones
     * keep their order.
     */
    operator fun List<RTXmlObject?>?.unaryPlus() {
        // Here the argument's type picks the list overload instead.
        plusAssign(this)
    }

    operator fun plusAssign(obj: RTXmlObject?) {
        if (obj != null) {
            serializeList = serializeList + obj
        }
    }

    operator fun plusAssign(xmlObject: List<RTXmlObject?>?) {
        if (xmlObject != null) {
            serializeList = serializeList + xmlObject.filterNotNull()
        }
    }
}
