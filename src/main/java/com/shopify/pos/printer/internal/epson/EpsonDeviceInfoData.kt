/*
 * Holds the fields of one discovered Epson device and returns them through EpsonDeviceInfo's
 * getters. The file also maps a device name to an Epson model for use when such data is built.
 * Being a data class, two instances with equal fields compare equal.
 */
package com.shopify.pos.printer.internal.epson

/**
 * Plain EpsonDeviceInfo as the SDK search or the simulator reports a device; the identifier is the
 * MAC address, or the Bluetooth address when the MAC is empty.
 */
internal data class EpsonDeviceInfoData(
    private val bdAddress: String,
    private val deviceName: String,
    private val macAddress: String,
    private val model: EpsonModel,
    private val sdkModel: Int,
    private val target: String,
) : EpsonDeviceInfo {
    override fun getBdAddress(): String = bdAddress
    override fun getDeviceName(): String = deviceName
    override fun getMacAddress(): String = macAddress
    override fun getModel(): EpsonModel = model
    override fun getSdkModel(): Int = sdkModel
    override fun getTarget(): String = target
    override fun getIdentifier(): String = inferredIdentifier
}

/**
 * The III name is tested first, as in getEpsonSdkModelFromModelString.
 */
internal fun epsonModelFromName(name: String): EpsonModel = when {
    // The match is case-insensitive, and the first prefix that matches wins, so the order of these
    // tests decides the model when one prefix contains the other; a name matching neither gives
    // Unknown.
    name.contains(SupportedEpsonPrinterPrefix.TM_M30III.prefix, ignoreCase = true) -> EpsonModel.TMm30III
    name.contains(SupportedEpsonPrinterPrefix.TM_M30II.prefix, ignoreCase = true) -> EpsonModel.TMm30II
    else -> EpsonModel.Unknown
}
