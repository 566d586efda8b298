/*
 * Exposes the default factory lambda that wraps a coroutine scope and a connected socket in a
 * DuplexMessagingManager.
 */
@file:JvmName("DuplexMessagingManagerKt")

package com.shopify.pos.printer.internal.simulator.network

import io.ktor.network.sockets.Socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.ObsoleteCoroutinesApi

@ExperimentalCoroutinesApi
@ObsoleteCoroutinesApi
val DefaultDuplexMessagingManagerFactory = { scope: CoroutineScope, socket: Socket ->
    DuplexMessagingManager(scope, socket)
}
