/*
 * Converts card data read by the card reader SDK into the checkout domain's card data for offline
 * payments, online payments, refunds and error reports. Each public converter builds a
 * CardReaderDevice through the private checkoutCardReaderDevice helper. That helper takes the
 * reader's display name, serial number, firmware version, an entry mode and an optional location.
 * The entry mode comes from the private transaction-mode mapping for payments and is fixed at
 * UNKNOWN for refunds.
 */
package com.shopify.pos.paymentsdk.extensions

import android.location.Location

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.internal.CardData
import com.shopify.pos.checkout.domain.CardReaderDevice

/**
 * Maps each Stripe transaction mode to one checkout entry mode, and both magnetic stripe modes
 * collapse into SWIPE. The when has no else branch, so a new TransactionMode constant will not
 * compile until it gets a case here.
 */
private fun CardData.StripeData.TransactionMode.toCheckoutCardReaderDeviceEntryMode(): CardReaderDevice.EntryMode {
    return when (this) {
        CardData.StripeData.TransactionMode.MAGNETIC_STRIPE ->
            CardReaderDevice.EntryMode.SWIPE
        // A fallback swipe, made after a chip read fails, is reported the same as an ordinary
        // swipe.
        CardData.StripeData.TransactionMode.MAGNETIC_STRIPE_FALLBACK ->
            CardReaderDevice.EntryMode.SWIPE
        CardData.StripeData.TransactionMode.CONTACT_EMV ->
            CardReaderDevice.EntryMode.CONTACT
        CardData.StripeData.TransactionMode.CONTACT_QUICK_EMV ->
            CardReaderDevice.EntryMode.QUICK_CHIP
        CardData.StripeData.TransactionMode.CONTACTLESS_EMV ->
            CardReaderDevice.EntryMode.CONTACT_LESS
        CardData.StripeData.TransactionMode.UNKNOWN ->
            CardReaderDevice.EntryMode.UNKNOWN
    }
}

/**
 * Builds offline card data from the card's brand and last four digits. The device name comes from
 * the given reader's type, while the serial number and firmware come from the reader info stored
 * with the card data. A missing serial number is passed on as an empty string.
 */
fun CardData.StripeData.toCheckoutOfflineCardData(location: Location?, cardReader: CardReader) =
    com.shopify.pos.checkout.domain.CardData.Offline(
        this.checkoutCardReaderDevice(cardReader.type.decoratedName, location, this.transactionMode.toCheckoutCardReaderDeviceEntryMode(), this.readerInfo.serialNumber ?: "", this.readerInfo.firmwareVersion),
        this.brand,
        this.last4
    )

// Refund data carries no transaction mode, so its device entry mode is always UNKNOWN.
private fun CardData.checkoutCardReaderDevice(decoratedName: String, location: Location?, entryMode: CardReaderDevice.EntryMode, serialNumber: String, firmwareVersion: String?) =
    when (this) {
        is CardData.StripeData ->
            CardReaderDevice(decoratedName,
                null,
                serialNumber,
                this.transactionMode.toCheckoutCardReaderDeviceEntryMode(),
                entryMode != CardReaderDevice.EntryMode.SWIPE,
                location?.latitude?.toString(),
                location?.longitude?.toString(),
                firmwareVersion
            )
        is CardData.StripeRefundData ->
            CardReaderDevice(
                decoratedName,
                null,
                serialNumber,
                CardReaderDevice.EntryMode.UNKNOWN,
                entryMode != CardReaderDevice.EntryMode.SWIPE,
                location?.latitude?.toString(),
                location?.longitude?.toString(),
                firmwareVersion
            )
    }

/**
 * Picks the matching converter for each subtype. The when has no else branch and covers both
 * StripeData and StripeRefundData. The reader is always passed, so for StripeData the device
 * details come from the live reader rather than the stored reader info.
 */
fun CardData.mapToCheckoutCardDataForError(cardReader: CardReader, location: Location?): com.shopify.pos.checkout.domain.CardData {
    return when (this) {
        is CardData.StripeData ->
            this.toCheckoutStripeCardData(location, cardReader)
        is CardData.StripeRefundData ->
            this.toCheckoutStripeRefundCardData(location, cardReader)
    }
}

/**
 * Reader details come from the live reader's deviceInfo when a reader is given, and otherwise from
 * the card data's own type and readerInfo. The elvis branch runs only when reader is null, because
 * the helper never returns null. Inside the helper, the entry mode comes from transactionMode, and
 * the boolean is true for anything but a swipe. For example, CONTACTLESS_EMV gives CONTACT_LESS
 * and true, while MAGNETIC_STRIPE_FALLBACK gives SWIPE and false.
 */
fun CardData.StripeData.toCheckoutStripeCardData(location: Location?, reader: CardReader? = null) =
    com.shopify.pos.checkout.domain.CardData.Stripe(
        this.paymentIntentId,
        this.brand,
        this.last4,
        this.network,
        this.country,
        this.captureMethod,
        reader?.let {
            this.checkoutCardReaderDevice(
                it.type.decoratedName,
                location,
                this.transactionMode.toCheckoutCardReaderDeviceEntryMode(),
                it.deviceInfo.value.serialNumber ?: "",
                it.deviceInfo.value.firmwareVersion
            )
        } ?: this.checkoutCardReaderDevice(
            this.type.decoratedName,
            location,
            this.transactionMode.toCheckoutCardReaderDeviceEntryMode(),
            this.readerInfo.serialNumber ?: "",
            this.readerInfo.firmwareVersion
        )
    )

/**
 * The device's entry mode is UNKNOWN, which is never SWIPE, so the device's boolean flag is always
 * true for refunds. The serial number comes from the refund data, while the firmware version comes
 * from the live reader.
 */
fun CardData.StripeRefundData.toCheckoutStripeRefundCardData(location: Location?, cardReader: CardReader) =
    com.shopify.pos.checkout.domain.CardData.StripeRefund(
        this.refundID,
        this.checkoutCardReaderDevice(
            cardReader.type.decoratedName,
            location,
            CardReaderDevice.EntryMode.UNKNOWN,
            this.serialNumber,
            cardReader.deviceInfo.value.firmwareVersion
        )
    )
