/*
 * Adapts ePOS2 discovery and printer creation to the EpsonSdk base. searchPrinters starts a
 * discovery limited to printers on the chosen port type and collects the reported devices into a
 * locked list while it suspends for the timeout. Discovery is stopped on every path. The results
 * are then reduced to one device per target, and devices whose names map to no supported SDK model
 * are dropped. getPrinter builds a new AndroidEpsonSdkPrinter on every call, so each caller holds
 * its own SDK printer.
 */
package com.shopify.pos.printer.internal.epson

import android.content.Context
import com.epson.epos2.Epos2Exception
import com.epson.epos2.discovery.DeviceInfo
import com.epson.epos2.discovery.Discovery
import com.epson.epos2.discovery.FilterOption
import com.shopify.pos.printer.internal.Logger
import kotlinx.coroutines.delay

/**
 * EpsonSdk over the ePOS2 SDK. A search runs the SDK discovery for timeoutMs and keeps the devices
 * of supported models; each getPrinter builds a new SDK printer.
 */
internal class AndroidEpsonSdk(private val context: Context) : EpsonSdk() {

    override suspend fun searchPrinters(target: Target, timeoutMs: Long): List<EpsonDeviceInfo> {
        val found = mutableListOf<DeviceInfo>()
        val filter = FilterOption().apply {
            // Each Target maps to one SDK port type; Network searches TCP only.
            portType = when (target) {
                Target.All -> Discovery.PORTTYPE_ALL
                Target.Bluetooth -> Discovery.PORTTYPE_BLUETOOTH
                Target.Network -> Discovery.PORTTYPE_TCP
                Target.Usb -> Discovery.PORTTYPE_USB
            }
            deviceType = Discovery.TYPE_PRINTER
        }
        // A failure to start is logged, and the search still returns whatever was collected.
        try {
            // The SDK reports devices through this callback, so adding to the list and the final
            // copy both lock the same list.
            Discovery.start(context, filter) { deviceInfo ->
                synchronized(found) { found.add(deviceInfo) }
            }
            // Discovery runs while this coroutine suspends; if the caller is cancelled the delay
            // ends, and finally still stops discovery.
            delay(timeoutMs)
        } catch (e: Epos2Exception) {
            Logger.error("EpsonSdk", "Epson discovery failed", e)
        } finally {
            try {
                // A failed stop is only logged at debug level, so it never hides the result or an
                // earlier error.
                Discovery.stop()
            } catch (e: Epos2Exception) {
                Logger.debug("EpsonSdk", "Epson discovery stop failed: ${e.errorStatus}")
            }
        }
        // distinctBy keeps the first device reported for each target string before the model
        // filter runs.
        return synchronized(found) { found.toList() }
            .distinctBy { it.target }
            .mapNotNull { it.toEpsonDeviceInfo() }
    }

    override fun getPrinter(sdkModel: Int): EpsonSdkPrinter = AndroidEpsonSdkPrinter(context, sdkModel)

    /**
     * Devices of unsupported models give null.
     */
    private fun DeviceInfo.toEpsonDeviceInfo(): EpsonDeviceInfo? {
        val name = deviceName.orEmpty()
        // A name with no supported SDK model drops the device from the results.
        val sdkModel = getEpsonSdkModelFromModelString(name) ?: return null
        return EpsonDeviceInfoData(
            bdAddress = bdAddress.orEmpty(),
            deviceName = name,
            macAddress = macAddress.orEmpty(),
            model = epsonModelFromName(name),
            sdkModel = sdkModel,
            target = target.orEmpty(),
        )
    }
}
