/*
 * Maps model strings to model types and tests whether a DeviceInfo target is USB. The Wi-Fi lookup
 * needs a whole-name, case-insensitive match, while the SDK lookup only needs the prefix somewhere
 * in the string. A string containing both prefixes yields 32 because the TM_M30III check runs
 * first.
 */
package com.shopify.pos.printer.internal.epson

import com.epson.epos2.discovery.DeviceInfo
import com.shopify.pos.printer.model.EpsonWifiSupportedModel

internal fun getEpsonWifiSupportedModelFromModelString(model: String): EpsonWifiSupportedModel? {
    return when {
        model.equals(EpsonWifiSupportedModel.TMm30IIIH.value, ignoreCase = true) -> EpsonWifiSupportedModel.TMm30IIIH
        model.equals(EpsonWifiSupportedModel.TMm30III.value, ignoreCase = true) -> EpsonWifiSupportedModel.TMm30III
        else -> null
    }
}

internal fun getEpsonSdkModelFromModelString(model: String): Int? {
    return when {
        model.contains(SupportedEpsonPrinterPrefix.TM_M30III.prefix, ignoreCase = true) -> 32
        model.contains(SupportedEpsonPrinterPrefix.TM_M30II.prefix, ignoreCase = true) -> 22
        else -> null
    }
}


internal fun DeviceInfo.isTargetUSB(): Boolean {
    return this.target.substringBefore(":") == "USB"
}
