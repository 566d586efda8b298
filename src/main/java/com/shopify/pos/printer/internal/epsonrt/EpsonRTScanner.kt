package com.shopify.pos.printer.internal.epsonrt

import com.shopify.pos.printer.internal.network.IpRange
import com.shopify.pos.printer.internal.network.getCurrentIpAddresses
import com.shopify.pos.printer.reactnative.RNPrinterRtDiscoveryInformation
import com.shopify.pos.printer.reactnative.RNPrinterRtDiscoveryProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Progress counters and the printer list are shared by every chunk coroutine and are reset only by
 * startScanning, so a scan in flight keeps updating them after stopScanning.
 */
internal class EpsonRTScanner(private val epsonRTSdk: EpsonRTSdk) {
    private var currentIpAddressIndex = 0
    private var totalIpAddresses = 0
    private val scanJobs: MutableList<Job> = mutableListOf()
    private val printers: MutableList<RNPrinterRtDiscoveryInformation> = mutableListOf()

    private suspend fun isIpAddressEpsonPrinter(ipAddress: String): RNPrinterRtDiscoveryInformation? {
        // we ask what the printer's serial number is, because we need to be confident that we can
        // talk to it; an unsuccessful response is reported as such in the discovery information.
        val response = epsonRTSdk.getFiscalSerialNumber(ipAddress);

        // is this an Epson printer? if not, this isn't relevant to our search at all.
        if ((response == null) || (!response.isEpsonPrinter)) {
            return null
        }

        // The second argument is the inverse of success, so a printer that answered as Epson but
        // failed the serial request is still listed and flagged.
        return RNPrinterRtDiscoveryInformation(
            ipAddress,
            !response.success,
            (response.data as FiscalSerialNumber?)?.serialNumber
        )
    }

    private suspend fun scanIpAddressChunk(ipAddresses: List<String>) {
        // Hits are gathered locally and added to printers in one call once the whole chunk is
        // done, so progress shows a chunk's printers only after its last address.
        var epsonPrinters: MutableList<RNPrinterRtDiscoveryInformation> = mutableListOf()
        ipAddresses.forEach {
            val epsonPrinter: RNPrinterRtDiscoveryInformation? = isIpAddressEpsonPrinter(it)
            if (epsonPrinter == null) {
                // not relevant
            } else {
                epsonPrinters.add(epsonPrinter)
            }
            // Counted for every address, Epson or not, so the finished flag in scanProgress can
            // reach totalIpAddresses.
            currentIpAddressIndex++
        }
        printers.addAll(epsonPrinters)
    }

    internal fun scanIps(backgroundScope: CoroutineScope, ips: List<String>) {
        // break list of IP Addresses into segments of 8 and create one coroutine per segment.
        var scanJobs: MutableList<Job> = mutableListOf()
        // With 8 addresses per coroutine, 254 addresses give 32 coroutines, the last holding 6.
        ips.chunked(8).forEach { ipChunk ->
            scanJobs.add(backgroundScope.launch {
                scanIpAddressChunk(ipChunk)
            })
        }
        this.scanJobs.addAll(scanJobs)
    }

    internal fun scanProgress(): RNPrinterRtDiscoveryProgress {
        // Finished needs a non-zero total, so a scan that found no private, non-loopback range
        // never reports done.
        return RNPrinterRtDiscoveryProgress(
            printers,
            (totalIpAddresses > 0) && (currentIpAddressIndex >= totalIpAddresses)
        )
    }

    internal fun startScanning(backgroundScope: CoroutineScope) {
        // reset the progress, since we are creating a new set of coroutines for it
        currentIpAddressIndex = 0
        printers.clear()
        scanJobs.clear()

        // build up a list of all IP addresses we need to have this SDK check out: one range per distinct
        // prefix of the current IP addresses, skipping local loopback and non-private networks.  each
        // coroutine can then check its chunk of addresses in parallel.
        val currentIpAddresses: Iterable<String> = getCurrentIpAddresses()
        // Ranges are made unique by prefix before filtering, so two addresses on one subnet are
        // scanned once.
        val ipRanges: List<IpRange> = currentIpAddresses.map {
            IpRange(it)
        }.distinctBy {
            it.prefix
        }.filter {
            it.isNotLocalLoopback()
        }.filter {
            it.isPrivateNetwork()
        }

        val ipAddresses = mutableListOf<String>()
        ipRanges.forEach {
            ipAddresses.addAll(it.getIpAddresses())
        }
        // Set before any coroutine is launched, so the finished check never compares against an
        // earlier scan's total.
        totalIpAddresses = ipAddresses.size

        scanIps(backgroundScope, ipAddresses)
    }

    internal fun stopScanning() {
        // note that we don't reset the currentIpAddressIndex or other stats here, as those will continue
        // to provide diagnostics as the coroutine stops asynchronously.  Cleanup for that stuff
        // happens prior to launching coroutines in startScanning().
        scanJobs.forEach {
            it.cancel()
        }
        // Clearing drops the handles, so a later stopScanning cannot cancel these jobs again.
        scanJobs.clear()
    }
}
