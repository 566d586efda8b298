/*
 * Factory that returns the Android-backed FileSystem for a given Context.
 */
package com.shopify.pos.checkout.internal

import android.content.Context

internal fun FileSystem(context: Context): FileSystem {
    return AndroidFileSystem(context)
}

private const val MODULE_TAG = "AndroidFileImpl"
