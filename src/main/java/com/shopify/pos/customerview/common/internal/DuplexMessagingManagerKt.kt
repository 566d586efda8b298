/*
 * Provides the default factory that wraps a socket and coroutine scope in a new
 * DuplexMessagingManager.
 */
@file:JvmName("DuplexMessagingManagerKt")

package com.shopify.pos.customerview.common.internal

import java.net.Socket

import kotlinx.coroutines.CoroutineScope

/**
 * Each call builds a fresh manager, and its socket streams open only on first send or receive.
 */
internal val DefaultDuplexMessagingManagerFactory: (CoroutineScope, Socket) -> DuplexMessagingManager = { scope, socket ->
    DuplexMessagingManager(scope, socket)
}
