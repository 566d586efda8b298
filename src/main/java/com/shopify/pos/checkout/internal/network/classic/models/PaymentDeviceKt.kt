/*
 * Converts the network PaymentDevice into the domain PaymentDevice, with the facade class named
 * PaymentDeviceKt for Java callers.
 */
@file:JvmName("PaymentDeviceKt")

package com.shopify.pos.checkout.internal.network.classic.models

/**
 * Copies every field unchanged; nulls pass through.
 */
internal fun PaymentDevice.toDomainPaymentDevice() = com.shopify.pos.checkout.domain.PaymentDevice(
    name = name,
    serial = serial,
    entryMode = entryMode,
    hasChip = hasChip,
    latitude = latitude,
    longitude = longitude,
    applicationVersion = applicationVersion,
    scrpFirmwareVersion = scrpFirmwareVersion,
    cotsUniqueIdentifier = cotsUniqueIdentifier,
    cotsOs = cotsOs,
)
