/*
 * Converts a CardReaderDevice into the network PaymentDevice model, copying the reader's fields
 * and adding the app version, device serial number and OS version, all read at call time.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.domain.CardReaderDevice
import com.shopify.pos.checkout.internal.network.classic.models.PaymentDevice
import com.shopify.pos.kmmshared.models.MobileDeviceUtilsKt.getApplicationVersion
import com.shopify.pos.kmmshared.models.MobileDeviceUtilsKt.getDeviceOSVersion
import com.shopify.pos.kmmshared.models.MobileDeviceUtilsKt.getDeviceSerialNumber

/**
 * Each entry mode maps to a fixed string. The when has no else branch, so adding an EntryMode
 * value stops compilation until it gets a mapping here.
 */
internal fun CardReaderDevice.toPaymentDevice(): PaymentDevice = PaymentDevice(
    name = name,
    serial = serial,
    entryMode = when (entryMode) {
        CardReaderDevice.EntryMode.SWIPE -> {
            "Swipe"
        }

        CardReaderDevice.EntryMode.CONTACT -> {
            "Contact"
        }

        CardReaderDevice.EntryMode.QUICK_CHIP -> {
            "QuickChip"
        }

        // CONTACT_LESS is sent as the single word Contactless.
        CardReaderDevice.EntryMode.CONTACT_LESS -> {
            "Contactless"
        }

        // UNKNOWN stays upper case, unlike the other mapped names.
        CardReaderDevice.EntryMode.UNKNOWN -> {
            "UNKNOWN"
        }
    },
    hasChip = hasChip,
    latitude = latitude,
    longitude = longitude,
    applicationVersion = getApplicationVersion(),
    scrpFirmwareVersion = scrpFirmwareVersion,
    cotsUniqueIdentifier = getDeviceSerialNumber(),
    cotsOs = getDeviceOSVersion()
)
