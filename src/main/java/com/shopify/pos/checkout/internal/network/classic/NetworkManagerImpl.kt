/*
 * Factory that hides the Android implementation behind NetworkManager, built from a Context.
 */
package com.shopify.pos.checkout.internal.network.classic

import android.content.Context

import com.shopify.pos.checkout.internal.NetworkManager

internal fun NetworkManager(context: Context): NetworkManager = AndroidNetworkManager(context)
