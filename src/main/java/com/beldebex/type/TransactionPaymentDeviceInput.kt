package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Input fields describing a payment device.
 */
data class TransactionPaymentDeviceInput(
    /**
     * Payment device serial number.
     */
    val serial: String,
    /**
     * Payment device human-readable name.
     */
    val name: String,
    /**
     * Payment device longitude.
     */
    val longitude: Optional<Double> = Optional.Absent,
    /**
     * Payment device latitude.
     */
    val latitude: Optional<Double> = Optional.Absent,
    /**
     * Payment device support for chip cards.
     */
    val hasChip: Boolean,
    /**
     * Expected input values from the payment device.
     */
    val entryMode: String,
    /**
     * Payment device software application version.
     */
    val applicationVersion: Optional<String> = Optional.Absent,
    /**
     * payment device SCRP firmware version.
     */
    val scrpFirmwareVersion: Optional<String> = Optional.Absent,
    /**
     * Payment device COTS unique identifier.
     */
    val cotsUniqueIdentifier: Optional<String> = Optional.Absent,
    /**
     * Payment device COTS OS.
     */
    val cotsOs: Optional<String> = Optional.Absent
)
