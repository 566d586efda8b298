package com.shopify.pos.printer.model

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.io.PrinterPreferences
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Abstraction around a receipt printer
 *
 * Each driver implementation should provide an implementation of this class, often wrapping the platform
 * SDK's implementation.
 */
public abstract class ReceiptPrinter(
    private val printerPreferences: PrinterPreferences,
) {
    /**
     * One mutex per printer instance, so print requests to different printers can still run
     * concurrently.
     */
    private val printRequestMutex = Mutex()

    public abstract val connectionStatus: ConnectionStatus

    internal abstract val connectionStatusFlow: StateFlow<ConnectionStatus>

    public abstract val connectionType: ConnectionType
    public abstract val identifier: ReceiptPrinterIdentifier
    public abstract val model: PrinterModel

    public abstract val name: String

    public val displayName: String?
        get() {
            // Read on every access, so a display name changed in preferences shows up without
            // recreating the printer.
            return printerPreferences.getPrinterDisplayName(identifier.value)
        }

    public val isDefault: Boolean
        get() {
            // Compared by identifier string, so a printer object rebuilt with the same identifier
            // stays the default.
            return printerPreferences.getDefaultPrinterId() == identifier.value
        }

    protected abstract suspend fun processPrintRequest(printRequest: PrintRequest): PrintResult

    /**
     * Internal logic for processing the print request
     *
     * Requests are serialized by a mutex, so this method is thread safe, allowing naive
     * implementations for each driver.
     */
    public suspend fun process(request: PrintRequest): PrintResult =
        printRequestMutex.withLock {
            // Logged only after the lock is taken, so a queued request logs when it actually
            // starts, not when it arrives.
            Logger.info(tag = "ReceiptPrinter", message = "Processing print request...")
            // Runs under the lock, so overriding implementations never see two requests at once
            // and need no locking of their own.
            processPrintRequest(request)
        }

    /**
     * Lifecycle pattern for destroying any resources owned by the receipt printer
     */
    internal abstract fun destroy()

    /**
     * Called when the printer may not be used in the near future.
     *
     * Implementation is platform specific, but in general should aggressively clean up resources that may not
     * be relevant while the printer is paused, such as timers, connection attempts/checks, etc...
     *
     * @see resume
     */
    internal abstract fun pause()

    /**
     * Called when the process should start re-engaging it's resources
     *
     * Implementation is platform specific for resuming receipt printer related tasks. Resources that were
     * previously destroyed should be re-initialized. Resources that were mere paused on pause should be resumed.
     *
     * @see pause
     */
    internal abstract fun resume()

    override fun toString(): String {
        // Reads displayName and isDefault from preferences, so each call does two preference
        // lookups.
        return "[" +
            "identifier=${identifier.value}, " +
            "name=$name, " +
            "model=$model, " +
            "displayName=$displayName, " +
            "isDefault=$isDefault, " +
            "connectionType=$connectionType, " +
            "connectionStatus=$connectionStatus" +
            "]"
    }
}
