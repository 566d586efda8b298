/*
 * Derives the identifier, connection type and public model from an EpsonDeviceInfo. The identifier
 * is macAddress unless that is empty, in which case bdAddress is used. The connection type comes
 * from the target text before the first colon, so a TCPS target gives NETWORK and an unknown
 * prefix gives null. The model mapping covers every EpsonModel value.
 */
package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.model.PrinterModel

internal val EpsonDeviceInfo.inferredIdentifier: String
    get() = this.macAddress
        .takeIf { it.isNotEmpty() }
        ?: this.bdAddress

internal val EpsonDeviceInfo.connectionType: EpsonConnectionType?
    get() = target.substringBefore(":")
        .let { portType ->
            when (portType) {
                "BT" -> EpsonConnectionType.BLUETOOTH
                "TCP",
                "TCPS" -> EpsonConnectionType.NETWORK

                "USB" -> EpsonConnectionType.USB
                else -> null
            }
        }

internal val EpsonDeviceInfo.modelName: PrinterModel.Epson
    get() = when (this.model) {
        EpsonModel.TMm30II -> PrinterModel.Epson.TM30II
        EpsonModel.TMm30III -> PrinterModel.Epson.TM30III
        EpsonModel.Unknown -> PrinterModel.Epson.Unknown
    }
