/*
 * Models the card data a reader reports as a sealed hierarchy: payment data carries the intent,
 * card and reader details, and refund data carries only a refund ID and a serial number. Callers
 * read entryMode to learn how the card was presented, and that works only for payment data.
 */
package com.shopify.cardreader.internal

import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.DeviceInfo
import com.shopify.cardreader.EntryMode
import com.shopify.pos.kmmshared.models.payments.CardBrand

sealed class CardData {

  /**
   * An exhaustive when maps each TransactionMode, so a new constant fails to compile until it is
   * mapped here. Reading this on StripeRefundData throws IllegalStateException, so check the
   * subtype first.
   */
  val entryMode: EntryMode
    get() = when (this) {
      is StripeData -> when (transactionMode) {
        StripeData.TransactionMode.CONTACT_QUICK_EMV,
        StripeData.TransactionMode.CONTACT_EMV,
          -> EntryMode.CHIP
        StripeData.TransactionMode.CONTACTLESS_EMV -> EntryMode.TAP
        StripeData.TransactionMode.MAGNETIC_STRIPE,
        StripeData.TransactionMode.MAGNETIC_STRIPE_FALLBACK,
          -> EntryMode.SWIPE
        StripeData.TransactionMode.UNKNOWN -> EntryMode.UNKNOWN
      }
      is StripeRefundData -> throw IllegalStateException("Illegal state exception for entrymode")
    }

  data class StripeData(
    val paymentIntentId: String,
    val transactionMode: TransactionMode,
    val brand: String = "",
    val last4: String = "",
    val network: CardBrand = CardBrand.UNKNOWN,
    val country: String = "",
    val captureMethod: String = "",
    val readerInfo: DeviceInfo,
    val type: CardReaderType,
  ) : CardData() {
    /**
     * Each constant carries a string form. For example, MAGNETIC_STRIPE holds
     * "magnetic_stripe_track2" and maps to SWIPE in entryMode.
     */
    enum class TransactionMode(val transactionMode: String) {
      CONTACT_EMV("contact_emv"),
      CONTACT_QUICK_EMV("contact_quick_emv"),
      CONTACTLESS_EMV("contactless_emv"),
      MAGNETIC_STRIPE("magnetic_stripe_track2"),
      MAGNETIC_STRIPE_FALLBACK("magnetic_stripe_fallback"),
      UNKNOWN("unknown")
    }
  }

  data class StripeRefundData(
    val refundID: String,
    val serialNumber: String
  ) : CardData()
}
