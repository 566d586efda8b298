/*
 * Runs the tipping step. On entry it checks the amount, currency and reader configuration, looks
 * up the tipping config for the currency code, validates it against the amount, and asks the
 * reader to show the tip selection. Any missing input or invalid config skips tipping and goes to
 * COLLECT. A later update delivers the customer's tip result, which is stored before moving on to
 * COLLECT.
 */
package com.stripe.teldedor.internal.common.transaction

import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.tipping.InvalidTipConfig
import com.stripe.core.hardware.tipping.LegacyNoTipSelected
import com.stripe.core.hardware.tipping.LegacyTipSelected
import com.stripe.core.hardware.tipping.LegacyTipSelectionFailure
import com.stripe.core.hardware.tipping.generateValidatedConfig
import com.stripe.core.transaction.SettingsRepository
import com.stripe.core.transaction.TransactionRepository
import com.stripe.jvmcore.currency.Amount
import com.stripe.teldedor.internal.common.transaction.TransactionState.COLLECT
import com.stripe.teldedor.internal.common.transaction.TransactionState.TIPPING_SELECTION
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class TippingSelectionHandler @Inject constructor(
    private val readerController: ReaderController,
    private val transactionRepository: TransactionRepository,
    private val settingsRepository: SettingsRepository
) : TransactionStateHandler(state = TIPPING_SELECTION) {

    override fun onEnter(data: ApplicationData?, state: TransactionState?) {
        val amount = data?.summary?.amount
        val readerConfiguration = data?.summary?.readerConfiguration

        // Each failed check sends the flow to COLLECT and returns early, so later steps run only
        // with a non-null amount, currency and reader configuration.
        if (amount == null) {
            transitionTo(COLLECT, "Unexpected null amount")
            return
        }

        if (amount.currency == null) {
            transitionTo(COLLECT, "Unexpected null currency")
            return
        }

        if (readerConfiguration == null) {
            transitionTo(COLLECT, "Unexpected null readerConfiguration")
            return
        }

        // The per-currency map is keyed by the amount's currency code; a currency with no entry
        // means no tipping for this transaction.
        val tippingConfig = settingsRepository.tippingConfig.localized_tipping_config[amount.currencyCode]

        if (tippingConfig == null) {
            transitionTo(COLLECT, "localizedTippingConfig = null. no tipping config for this locale")
            return
        }

        when {
            // Only logs which tip kind is configured, checking fixed percentage, then fixed
            // amount, then smart tip; it does not change the result.
            tippingConfig.fixed_percentage != null ->
                LOGGER.i("Processing fixed percentage tip")
            tippingConfig.fixed_amount != null ->
                LOGGER.i("Processing fixed amount tip")
            tippingConfig.smart_tip != null ->
                LOGGER.i("Processing smart tip")
        }

        val validatedConfig = tippingConfig.generateValidatedConfig(amount)
        LOGGER.i("Tip config result: $validatedConfig")

        when (validatedConfig) {
            is InvalidTipConfig -> transitionTo(COLLECT, "Invalid tip config. Reason: ${validatedConfig.reason}")
            else -> {
                // No transition is requested here; the result is handled in
                // onApplicationDataUpdate when an update carries it.
                readerController.startTippingSelection(readerConfiguration, validatedConfig)
            }
        }
    }

    override fun onApplicationDataUpdate(
        new: ApplicationData,
        old: ApplicationData?
    ) {
        // Updates without a tip result do nothing; every result type listed ends in COLLECT.
        new.summary?.tipSelectionResult?.let { tipResult ->
            val currency = new.summary?.amount?.currency

            when (tipResult) {
                is LegacyTipSelected -> {
                    if (currency == null) {
                        transitionTo(COLLECT, "Unexpected null currencyCode")
                        return
                    }
                    // The selected tip uses the currency of the transaction amount, so the tip is
                    // in the same currency as the payment.
                    val tipAmount = Amount(tipResult.tipsAmount, currency)
                    transactionRepository.setAmountTip(tipAmount)
                    transitionTo(COLLECT, "Tip selected by customer")
                }
                is LegacyNoTipSelected -> {
                    if (currency == null) {
                        transitionTo(COLLECT, "Unexpected null currencyCode")
                        return
                    }
                    // A declined tip is still recorded, as an explicit zero in the transaction
                    // currency.
                    val tipAmount = Amount(0, currency)
                    transactionRepository.setAmountTip(tipAmount)
                    transitionTo(COLLECT, "No tip selected by customer")
                }
                is LegacyTipSelectionFailure -> transitionTo(COLLECT, "Error while selecting a tip - ${tipResult.tippingSelectionFailureReason}")
            }
        }
    }
}
