/*
 * Wraps the Star SDK as suspending calls: searching ports by target, reading a port's status,
 * printing a request to a target printer, toggling auto connection, and closing a manager's
 * connection. The file-wide Suppress lets these public signatures use types with narrower
 * visibility.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult

/**
 * Suspending client over the Star SDK.
 */
interface StarClient {
    /** Searches for printers based on the provided target. */
    suspend fun searchPrinters(target: StarSdk.Target): List<PortInfo>

    /**
     * connectionTimeout is an int.
     */
    suspend fun toggleAutoConnection(identifier: String, connectionTimeout: Int): Boolean

    /**
     * Takes a PortInfo such as one returned by searchPrinters.
     */
    suspend fun retrievePrinterStatus(portInfo: PortInfo): StarPrinterStatus

    suspend fun print(printRequest: PrintRequest, printerData: TargetPrinterData): PrintResult

    /**
     * disconnect and destroy take the manager so the caller decides which connection to close.
     */
    suspend fun disconnect(manager: StarIoExtManagerWrapper)

    suspend fun destroy(manager: StarIoExtManagerWrapper)
}
