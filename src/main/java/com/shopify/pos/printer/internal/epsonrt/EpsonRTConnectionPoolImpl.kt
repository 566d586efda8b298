/*
 * Caches one connection per printer identifier, so repeated lookups share the same connection and
 * its single status poller. On a miss, it builds a connection from the shared SDK and scope; that
 * connection starts monitoring as soon as it is constructed.
 */
package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.internal.PrinterConnection
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import kotlinx.coroutines.CoroutineScope

internal class EpsonRTConnectionPoolImpl(
    private val epsonRTSdk: EpsonRTSdk,
    private val backgroundScope: CoroutineScope
) : EpsonRTConnectionPool {
    private val connections: MutableMap<ReceiptPrinterIdentifier, PrinterConnection.EpsonRTPrinterConnection> = mutableMapOf()

    private fun getCachedConnection(identifier: ReceiptPrinterIdentifier): PrinterConnection.EpsonRTPrinterConnection? {
        return connections[identifier]
    }

    override fun getConnection(id: ReceiptPrinterIdentifier): PrinterConnection.EpsonRTPrinterConnection {
        return getCachedConnection(id) ?: EpsonRTConnection(id, epsonRTSdk, backgroundScope).also {
            connections[id] = it
        }
    }

    /**
     * Only drops the cache entry and does not pause the connection. The caller gets it back to
     * stop it, and the next lookup builds a fresh one.
     */
    override fun removeConnection(id: ReceiptPrinterIdentifier): PrinterConnection.EpsonRTPrinterConnection? {
        return connections.remove(id)
    }
}
