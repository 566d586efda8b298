/*
 * Two-value direction tag; unlike the sibling enums, it has no serialization annotation.
 */
package com.shopify.pos.customerview.common.common

/**
 * Which side a message comes from: the client (register) or the server (display).
 */
enum class MessageType {
    CLIENT_MESSAGE,
    SERVER_MESSAGE,
}
