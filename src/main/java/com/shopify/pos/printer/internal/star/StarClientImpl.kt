package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.VendorSdkClient
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult
import com.starmicronics.stario.StarIOPortException

/**
 * Implementation of the [StarClient], which is the entry-point for all task enqueueing done
 * through the [StarSdk].
 */
internal class StarClientImpl(
    private val starSdk: StarSdk,
) : VendorSdkClient(), StarClient {

    // Searches for Star Micronics printers with a given discovery target.
    //
    // The returned list can vary between two positions:
    //   1. A printer can be found, in which case an instance of the found printer is returned.
    //   2. An error occurs, and an empty list is returned.
    //
    // If the specified target matches the USB discovery target, a friendly debugging log is
    // logged since it's possible the Star Micronics SDK won't find any printers connected; which
    // is normal behavior.
    private fun searchForPrinters(target: StarSdk.Target): List<PortInfo> {
        // Both NullPointerException and StarIOPortException are turned into an empty list, so
        // callers never see a failed search as an exception; any other exception still propagates
        // out of enqueue.
        return try {
            starSdk.searchPrinters(target)
        } catch (e: NullPointerException) {
            // swallow the exception
            Logger.info(TAG, "Exception occurred while searching for printers: ${e.message}")
            emptyList()
        } catch (e: StarIOPortException) {
            // USB is singled out and logged at debug level, since finding no USB printer is an
            // expected outcome rather than a fault.
            if (target == StarSdk.Target.Usb) {
                Logger.debug(TAG, "No Star Micronics USB printers were discovered")
            } else {
                Logger.info(TAG, "Unable to discover Star $target printers: ${e.message}")
            }

            emptyList()
        }
    }

    override suspend fun destroy(starIoExtManagerWrapper: StarIoExtManagerWrapper) {
        Logger.info(TAG, "Enqueueing request to destroy this StarIoExtManager")
        // The destroy call runs inside enqueue like every other SDK task here, so it is ordered
        // with the other requests routed through this client instead of running alongside them.
        enqueue {
            starIoExtManagerWrapper.destroy()
        }
    }

    override suspend fun disconnect(starIoExtManagerWrapper: StarIoExtManagerWrapper) {
        Logger.info(TAG, "Enqueueing request to disconnect from this StarIoExtManager")
        enqueue {
            starIoExtManagerWrapper.disconnect()
        }
    }

    override suspend fun print(
        printRequest: PrintRequest,
        targetPrinterData: TargetPrinterData,
    ): PrintResult {
        Logger.info(TAG, "Enqueueing request to print a receipt")
        // The PrintResult comes from processPrintRequest inside the queued task, so this suspends
        // until the job's turn comes and it finishes.
        return enqueue {
            starSdk.processPrintRequest(printRequest, targetPrinterData)
        }
    }

    override suspend fun retrievePrinterStatus(portInfo: PortInfo): StarPrinterStatus {
        Logger.debug(TAG, "Enqueueing request to retrieve printer status")
        return enqueue {
            starSdk.retrieveStatus(portInfo)
        }
    }

    override suspend fun searchPrinters(
        target: StarSdk.Target,
    ): List<PortInfo> {
        Logger.debug(TAG, "Enqueueing request to search for $target printers")
        // The queued task wraps searchForPrinters rather than calling the SDK directly, so the
        // empty-list fallback applies to every enqueued search.
        return enqueue {
            searchForPrinters(target)
        }
    }

    override suspend fun toggleAutoConnection(portName: String, timeout: Int): Boolean =
        enqueue {
            starSdk.toggleAutoConnection(portName, timeout)
        }
}

private const val TAG = "StarClient"
