/*
 * Keeps the current printer list in a MutableStateFlow of Snapshot holders and derives the
 * printers flow from it. Writers always replace the whole snapshot. flatMapLatest then switches to
 * combining the status flows of the new list, so observers get the list again whenever any
 * printer's status changes. savePrinters and removePrinter are synchronized on the registry, so
 * each read-modify-write of the snapshot happens as one unit. mPOP printers are registered with
 * the scanner listener when they are added and unregistered when they are removed.
 */
package com.shopify.pos.printer.internal

import com.shopify.pos.printer.internal.star.ScannerEventListener
import com.shopify.pos.printer.internal.star.StarMpopPrinter
import com.shopify.pos.printer.model.ReceiptPrinter
import com.shopify.pos.printer.model.ReceiptPrinterIdentifier
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Holds the printers found by discovery, keyed by identifier. A printer found again keeps the
 * instance already held, so its connection state is not lost. An mPOP printer also feeds the
 * scanner event listener, and each scanner status change re-emits the list, as does each
 * change of a printer's connection status.
 */
internal class PrinterRegistry(
    private val scannerEventListener: ScannerEventListener,
) {
    // A new holder on every change, so the flow emits even when the list content is equal.
    private class Snapshot(val printers: List<ReceiptPrinter>)

    private val state = MutableStateFlow(Snapshot(emptyList()))

    /**
     * combine over an empty list never emits, so flowOf supplies the empty list directly.
     * Otherwise combine emits once every status flow has emitted at least once, and a new snapshot
     * cancels the previous combine.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val printers: Flow<List<ReceiptPrinter>> = state.flatMapLatest { snapshot ->
        if (snapshot.printers.isEmpty()) flowOf(snapshot.printers)
        else combine(snapshot.printers.map { it.connectionStatusFlow }) { snapshot.printers }
    }

    /**
     * Reads the latest list without suspending; outside the synchronized methods it can change
     * right after it is read.
     */
    val snapshot: List<ReceiptPrinter>
        get() = state.value.printers

    @Synchronized
    fun savePrinters(printers: List<ReceiptPrinter>) {
        val current = state.value.printers
        // Only identifiers not already held are added, and the newly found duplicate is dropped.
        // E.g. current [A, B] and found [B', C] gives [A, B, C], with the original B kept.
        val added = printers.filter { printer -> current.none { it.identifier == printer.identifier } }
        // When nothing is new, no snapshot is written, so a repeat discovery does not wake
        // observers.
        if (added.isNotEmpty()) {
            Logger.debug("PrinterRegistry", "Saving printers $added")
            state.value = Snapshot(current + added)
        }
        // Only newly added mPOP printers are registered, so a rediscovered one never gets a second
        // set of listeners.
        added.filterIsInstance<StarMpopPrinter>().forEach { mpop ->
            scannerEventListener.registerBarcodeScanEvents(mpop)
            scannerEventListener.registerBarcodeStatusEvents(mpop) {
                // Runs on each scanner status change; the fresh holder makes the printers flow
                // re-emit an unchanged list.
                state.value = Snapshot(state.value.printers)
            }
        }
    }

    /**
     * Linear search of the current snapshot; null when no printer has that identifier.
     */
    fun getPrinter(identifier: ReceiptPrinterIdentifier): ReceiptPrinter? =
        snapshot.firstOrNull { it.identifier == identifier }

    @Synchronized
    fun removePrinter(identifier: ReceiptPrinterIdentifier) {
        // An unknown identifier does nothing.
        val removed = getPrinter(identifier) ?: return
        Logger.debug("PrinterRegistry", "Removing printer $removed")
        // Removes the exact instance found and keeps the other printers in their order.
        state.value = Snapshot(snapshot - removed)
        if (removed is StarMpopPrinter) {
            scannerEventListener.unregisterBarcodeScannerEvents()
        }
        // The printer leaves the list before destroy runs, so the next emission no longer includes
        // it.
        removed.destroy()
    }

    /**
     * Removes every printer for which keep returns false.
     */
    fun clear(keep: (ReceiptPrinter) -> Boolean) {
        // filterNot builds a separate list first, so removals do not disturb the iteration. Each
        // printer goes through removePrinter, so it gets the same unregister and destroy. E.g.
        // keep = { it is StarMpopPrinter } removes every printer that is not an mPOP.
        snapshot.filterNot(keep).forEach { removePrinter(it.identifier) }
    }
}
