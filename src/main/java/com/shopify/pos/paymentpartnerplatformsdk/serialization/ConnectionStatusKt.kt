/*
 * Flattens ConnectionStatus into ConnectionStatusDescriptor; JvmName sets the Java facade class
 * name.
 */
@file:JvmName("ConnectionStatusKt")

package com.shopify.pos.paymentpartnerplatformsdk.serialization

/**
 * Disconnected needs an is check because it is a data class; its error is dropped, so
 * Disconnected(Initialization) and Disconnected() both give Disconnected.
 */
fun ConnectionStatus.toDescriptor(): ConnectionStatusDescriptor = when (this) {
    ConnectionStatus.Connecting -> ConnectionStatusDescriptor.Connecting
    ConnectionStatus.Connected -> ConnectionStatusDescriptor.Connected
    ConnectionStatus.Disconnecting -> ConnectionStatusDescriptor.Disconnecting
    is ConnectionStatus.Disconnected -> ConnectionStatusDescriptor.Disconnected
}
