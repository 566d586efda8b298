/*
 * Runs the StarSdk operations on Android through the Star Micronics StarIO library: printing,
 * status reads, printer search and turning off Bluetooth auto-connect. Printing and status reads
 * each open a port with getPort, work inside a try block and release the port in finally, whether
 * the work succeeded or failed. They log StarIOPortException and turn it into a Failure or Failed
 * value, while printer search lets it reach the caller. Print bytes come from
 * AndroidStarCommandBuilder, set up with the model's emulation and paper width.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR_ERROR", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.shopify.pos.printer.internal.star

import android.content.Context
import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.starmicronics.stario.StarBluetoothManager
import com.starmicronics.stario.StarIOPort
import com.starmicronics.stario.StarIOPortException
import com.starmicronics.starioextension.StarBluetoothManagerFactory
import com.starmicronics.starioextension.StarIoExt

/**
 * Android implementation of the StarSdk using the Star Micronics SDK.
 */
class AndroidStarSdk(context: Context) : StarSdk {

    /**
     * The application context outlives any Activity, so holding it here keeps no shorter-lived
     * caller context alive.
     */
    private val context: Context = context.applicationContext

    /**
     * Safely retrieve a [StarIOPort] from the Star Micronics SDK using the port name from the provided [PortInfo] or null if retrieving the port
     * fails.
     */
    private fun getPort(
        info: PortInfo,
        settings: String = "",
        timeoutInMs: Int,
        context: Context
    ): StarIOPort? {
        // Callers read a null port as "unreachable": processPrintRequest returns a Failure and
        // retrieveStatus returns Offline.
        return try {
            StarIOPort.getPort(info.portName, settings, timeoutInMs, context)
        } catch (e: StarIOPortException) {
            Logger.info("AndroidStarSdk", "Failed to retrieve port: ${e.message}")
            null
        }
    }

    /**
     * Processes a print request on the [targetPrinterData] and returns a [PrintResult] based on if the print request published successfully to the specified printer.
     */
    override fun processPrintRequest(
        printRequest: PrintRequest,
        targetPrinterData: TargetPrinterData
    ): PrintResult {

        val portInfo: PortInfo

        // The Port variant throws outside any try block, so the UnsupportedOperationException
        // reaches the caller; only PortInfo gets past this point.
        when(targetPrinterData){
            is TargetPrinterData.Port -> throw UnsupportedOperationException("Using a Port is unsupported on Android due to behaviour of the Star Micronics SDK and the StarIoExtensionManager. Use PortInfo instead")
            is TargetPrinterData.PortInfo -> portInfo = targetPrinterData.portInfo
        }

        // Settings keep their "" default here, and the request's own timeout bounds the port open.
        val port = getPort(
            info = portInfo,
            timeoutInMs = printRequest.timeoutInMs,
            context = context
        )

        return if (port != null) {
            try {
                // The write sits between beginCheckedBlock and endCheckedBlock, so a
                // StarIOPortException from either call becomes a Failure result.
                port.beginCheckedBlock()

                val builder = StarIoExt.createCommandBuilder(targetPrinterData.model.getEmulation())
                val starCommandBuilder = AndroidStarCommandBuilder(builder = builder)
                val commands = starCommandBuilder.processPrintCommands(
                    printRequest = printRequest,
                    paperWidth = targetPrinterData.model.paperWidth
                )

                port.writePort(commands, 0, commands.size)
                port.endCheckedBlock()

                // The byte count is read from the builder before close is called.
                val result = PrintResult.Success.Star(byteCount = starCommandBuilder.byteCount)
                starCommandBuilder.close()

                result
            } catch (e: StarIOPortException) {
                Logger.error("AndroidStarSdk", "Print request failed", e)
                // The message falls back to a fixed text when the exception has no localized
                // message.
                PrintResult.Failure(
                    model = targetPrinterData.model,
                    data = e.localizedMessage ?: "Unknown Error Occurred"
                )
            } finally {
                // A release error is only logged, so it never replaces the Success or Failure
                // already chosen.
                try {
                    StarIOPort.releasePort(port)
                } catch (e: StarIOPortException) {
                    Logger.error("AndroidStarSdk", "Printer failed to release port", e)
                }
            }
        } else {
            PrintResult.Failure(model = targetPrinterData.model, data = "Failed to get port")
        }
    }

    /**
     * Retrieves the status of the printer specified by [portInfo].
     */
    override fun retrieveStatus(portInfo: PortInfo): StarPrinterStatus {
        // Port settings "l;5000" with a 10 second timeout for the status request
        val port = getPort(portInfo, settings = "l;5000", timeoutInMs = 10000, context = context)

        // A port that cannot be opened gives Offline, while an error after the port opened gives
        // Failed with the exception text.
        return if (port != null) {
            try {
                val starPort = StarPort(port)
                starPort.retrieveStatus()
            } catch (e: StarIOPortException) {
                Logger.error("AndroidStarSdk", "Retrieving printer status failed with an error", e)
                val failedStatusMessage = "Retrieving printer status failed with an error: ${e.localizedMessage ?: "Unknown error occurred"}"
                StarPrinterStatus.Failed(failedStatusMessage)
            } finally {
                try {
                    StarIOPort.releasePort(port)
                } catch (e: StarIOPortException) {
                    Logger.error("AndroidStarSdk", "Printer failed to release port", e)
                }

            }
        } else {
            StarPrinterStatus.Offline
        }
    }

    /**
     * Searches for Star Micronics printers using the provided [target]'s query.
     */
    @Throws(StarIOPortException::class)
    override fun searchPrinters(target: StarSdk.Target): List<PortInfo> {
        // All is rejected with UnsupportedOperationException. Other targets pass their query to
        // searchPrinter and wrap each result in AndroidPortInfo. As @Throws declares, a
        // StarIOPortException from the search is not caught here.
        return when (target) {
            StarSdk.Target.All -> {
                throw UnsupportedOperationException("Target 'All' is not supported on Android.")
            }
            else -> {
                StarIOPort.searchPrinter(target.query, context)
                    .map { portInfo ->
                        AndroidPortInfo(portInfo)
                    }
            }
        }
    }

    /**
     * Attempts to turn off the auto connect setting on the Star Micronics printer at [portName] port using the provided [timeoutInMs] and the
     * [StarIoExt.Emulation.StarPRNT] emulation. Returns false if the setting could not be changed.
     */
    override fun toggleAutoConnection(portName: String, timeoutInMs: Int): Boolean {
        // Declared outside the try so finally can see it; it stays null if getManager throws.
        var manager: StarBluetoothManager? = null

        return try {
            manager = StarBluetoothManagerFactory.getManager(
                portName,
                "",
                timeoutInMs,
                StarIoExt.Emulation.StarPRNT
            )
            manager.open()
            manager.loadSetting()

            // The setting is written only when auto-connect is on; if it is already off, the
            // method returns true without writing.
            if (manager.autoConnect) {
                manager.autoConnect = false
                manager.apply()
            }
            true
        } catch (e: StarIOPortException) {
            // Every StarIOPortException from getting, opening, loading or applying ends here as
            // false.
            Logger.debug("AndroidStarSdk", "Failed to set auto connection setting with error: $e")
            false
        } finally {
            // Close runs only when the manager exists and reports itself opened, so a failed open
            // is never closed.
            if ((manager != null) && (manager.isOpened)) {
                manager.close()
            }
        }
    }
}
