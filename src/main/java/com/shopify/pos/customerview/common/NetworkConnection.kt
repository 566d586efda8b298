/*
 * Network kind and connected flag that ConnectivityLiveData posts for each broadcast.
 */
package com.shopify.pos.customerview.common

internal data class NetworkConnection(val type: NetworkType, val connected: Boolean)
