/*
 * Builds the polymorphic serializer for the sealed CustomerViewServer.Event hierarchy. It reaches
 * kotlinx.serialization's internal ObjectSerializer and opts into the internal API so it can
 * construct SealedClassSerializer directly. Each invoke call creates a fresh serializer from two
 * parallel arrays: the fourteen subclasses and, at matching positions, their serializers. Ten
 * singleton events use ObjectSerializer, while ClientStandBy, LocalNetworkConnectionsUpdated,
 * MessageReceived and ServerFailedToStart supply their own serializer().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package com.shopify.pos.customerview.common.server

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Shaped as a no-argument function returning KSerializer<Any>, like the per-event serializer
 * objects in this package.
 */
internal object EventCompanionSerializer : () -> KSerializer<Any> {
  override fun invoke(): KSerializer<Any> {
    // Pairs each subclass with a serializer by index, so both arrays must keep the same order and
    // length; MessageReceived, for example, sits at index 10 in each. On encoding, the value's
    // class picks its serializer and the subclass serial name is written with it, and decoding
    // reads that name back to choose the serializer. The library rejects two subclasses that share
    // a serial name. The final cast is unchecked, so every value passed in must still be one of
    // the listed Event subclasses.
    return SealedClassSerializer(
      "com.shopify.pos.customerview.common.server.CustomerViewServer.Event",
      CustomerViewServer.Event::class,
      arrayOf<KClass<out CustomerViewServer.Event>>(
        CustomerViewServer.Event.ClientConnected::class,
        CustomerViewServer.Event.ClientConnecting::class,
        CustomerViewServer.Event.ClientDisconnected::class,
        CustomerViewServer.Event.ClientFailedToConnect::class,
        CustomerViewServer.Event.ClientReady::class,
        CustomerViewServer.Event.ClientStandBy::class,
        CustomerViewServer.Event.HeartbeatLost::class,
        CustomerViewServer.Event.LocalNetworkConnectionsUpdated::class,
        CustomerViewServer.Event.LocalNetworkConnectivityRequired::class,
        CustomerViewServer.Event.LocalNetworkConnectivityResumed::class,
        CustomerViewServer.Event.MessageReceived::class,
        CustomerViewServer.Event.ServerFailedToStart::class,
        CustomerViewServer.Event.Stopped::class,
        CustomerViewServer.Event.UpdateRequired::class
      ),
      arrayOf<KSerializer<out CustomerViewServer.Event>>(
        ObjectSerializer("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.ClientConnected", CustomerViewServer.Event.ClientConnected, emptyArray()),
        ObjectSerializer("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.ClientConnecting", CustomerViewServer.Event.ClientConnecting, emptyArray()),
        ObjectSerializer("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.ClientDisconnected", CustomerViewServer.Event.ClientDisconnected, emptyArray()),
        ObjectSerializer("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.ClientFailedToConnect", CustomerViewServer.Event.ClientFailedToConnect, emptyArray()),
        ObjectSerializer("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.ClientReady", CustomerViewServer.Event.ClientReady, emptyArray()),
        CustomerViewServer.Event.ClientStandBy.serializer(),
        ObjectSerializer("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.HeartbeatLost", CustomerViewServer.Event.HeartbeatLost, emptyArray()),
        CustomerViewServer.Event.LocalNetworkConnectionsUpdated.serializer(),
        ObjectSerializer("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.LocalNetworkConnectivityRequired", CustomerViewServer.Event.LocalNetworkConnectivityRequired, emptyArray()),
        ObjectSerializer("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.LocalNetworkConnectivityResumed", CustomerViewServer.Event.LocalNetworkConnectivityResumed, emptyArray()),
        CustomerViewServer.Event.MessageReceived.serializer(),
        CustomerViewServer.Event.ServerFailedToStart.serializer(),
        ObjectSerializer("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.Stopped", CustomerViewServer.Event.Stopped, emptyArray()),
        ObjectSerializer("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.UpdateRequired", CustomerViewServer.Event.UpdateRequired, emptyArray())
      ),
      emptyArray()
    ) as KSerializer<Any>
  }
}
