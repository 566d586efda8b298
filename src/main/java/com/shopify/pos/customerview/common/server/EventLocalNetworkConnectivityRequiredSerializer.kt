/*
 * Supplies a serializer for the singleton LocalNetworkConnectivityRequired event. The suppressions
 * let this file reach kotlinx.serialization's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.customerview.common.server

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object EventLocalNetworkConnectivityRequiredSerializer : () -> KSerializer<Any> {
  override fun invoke(): KSerializer<Any> {
    // The event carries no fields, so decoding simply returns this existing object.
    return ObjectSerializer<Any>("com.shopify.pos.customerview.common.server.CustomerViewServer.Event.LocalNetworkConnectivityRequired", CustomerViewServer.Event.LocalNetworkConnectivityRequired, emptyArray())
  }
}
