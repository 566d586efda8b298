/*
 * Creates an Android StarIO manager wrapper for a port, reusing the Context given at construction.
 */
package com.shopify.pos.printer.internal.star

import android.content.Context

internal class AndroidStarIoExtManagerFactory(private val context: Context) : StarIoExtManagerFactory {
    override fun create(portInfo: PortInfo): StarIoExtManagerWrapper =
        AndroidStarIoExtManagerWrapper(context, portInfo)
}
