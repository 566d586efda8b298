/*
 * Answers reader queries from one ConnectionResult captured at construction. Each getter reads
 * from that snapshot, so values never change after the reader is created. Battery level and
 * status, firmware version and device name fill in defaults or are derived when fields are null or
 * short.
 */
package com.shopify.pos.paymentpartnerplatformsdk

import com.shopify.pos.paymentpartnerplatformsdk.serialization.ConnectionStatus

class PartnerCardReaderImpl(private val connectionResult: ConnectionResult) : PartnerCardReader {
    override fun connect() {
        TODO("Not yet implemented, later")
    }

    override fun disconnect() {
        TODO("Not yet implemented")
    }

    override fun forgetReader() {
        TODO("Not yet implemented")
    }

    /**
     * A null level is reported as full (100).
     */
    override fun getBatteryLevel() = connectionResult.batteryLevel ?: FULL_BATTERY

    override fun getBatteryStatus(): BatteryStatus {
        // Thresholds are inclusive: 5 gives CRITICALLY_LOW, 20 gives LOW and 21 gives NORMAL. A
        // null level gives NORMAL.
        return connectionResult.batteryLevel?.let { toBatteryStatus(it) } ?: BatteryStatus.NORMAL
    }

    override fun getConnectionStatus(): ConnectionStatus {

        // Status comes only from the success flag. A failed result is reported as Disconnected
        // with an Initialization error.
        return if (connectionResult.success) {
            ConnectionStatus.Connected
        } else {
            ConnectionStatus.Disconnected(
                com.shopify.pos.paymentpartnerplatformsdk.serialization.ConnectionResult.Error.Initialization
            )
        }
    }

    /**
     * "S1E2L" with serial "S1E2L-15615615615" gives "S1E2L (5615)". A serial shorter than four
     * characters is shown whole.
     */
    override fun getDeviceName() = "${connectionResult.readerType} (${connectionResult.serialNumber.takeLast(
        LAST_FOUR
    )})"

    override fun getFirmwareVersion(): String {
        return connectionResult.firmwareVersion ?: ""
    }

    override fun getReaderType(): String {
        return connectionResult.readerType
    }

    override fun getSerialNumber() = connectionResult.serialNumber

    override fun isCharging() = connectionResult.isCharging

    private fun toBatteryStatus(batteryLevel: Int): BatteryStatus {
        return when {
            batteryLevel <= CRITICALLY_LOW -> BatteryStatus.CRITICALLY_LOW
            batteryLevel <= LOW_BATTERY -> BatteryStatus.LOW
            else -> BatteryStatus.NORMAL
        }
    }

    companion object {
        const val FULL_BATTERY = 100
        const val CRITICALLY_LOW = 5
        const val LOW_BATTERY = 20
        const val LAST_FOUR = 4
    }
}
