/*
 * The PrintRecMessage counterpart of SerializeListBuilder: unary plus on a message, or on a list
 * of messages, appends to serializeMessageList. Outside code can read that list, but only these
 * operators can replace it.
 */
package com.shopify.pos.receipt.internal.serializer

import com.shopify.pos.receipt.internal.composers.xml.PrintRecMessage

/**
 * Collects PrintRecMessage objects in the order they are added. Each add builds a new list instead
 * of changing the current one.
 */
internal class SerializeMessageListBuilder {
    var serializeMessageList: List<PrintRecMessage> = emptyList()
        private set

    /**
     * Null is skipped, so optional messages can be passed directly.
     */
    operator fun PrintRecMessage?.unaryPlus() {
        if (this != null) {
            serializeMessageList = serializeMessageList + this
        }
    }

    /**
     * A null list changes nothing. Null entries are filtered out and the others are appended in
     * their given order.
     */
    operator fun List<PrintRecMessage?>?.unaryPlus() {
        if (this != null) {
            serializeMessageList = serializeMessageList + filterNotNull()
        }
    }
}
