/*
 * Converts a payment providers query result and its fragment types into the PaymentProvider2 model
 * tree. toPaymentProvider is the entry point: it reads the provider fragment, builds the optional
 * direct gateway with its optional card-present configuration, and calls toSetting for each
 * setting and toPaymentIntentMetadata for the offline payment metadata. The functions only map
 * values and share no state, so call order does not matter.
 */
package admin.models

import app.admin.parseIdFromPath
import com.admin.fragment.PaymentProviderFragment
import com.admin.queries.PaymentProvidersQuery

/**
 * Arguments are positional, so they must stay in the constructor's parameter order; only
 * clientAccountId is converted, via toString.
 */
fun toPaymentIntentMetadata(value: PaymentProviderFragment.PaymentIntentMetadata) =
    PaymentProvider2.DirectGateway.CardPresentConfiguration.OfflinePaymentsConfiguration.OfflinePaymentIntentMetadata(
        value.clientAccountId.toString(),
        value.clientId,
        value.externallyCreated,
        value.paymentExperienceConfigurationId,
        value.paymentService
    )

/**
 * Turns the raw setting name into PascalCase by splitting on underscores, lowercasing each piece,
 * capitalizing its first character and joining with no separator, so API_KEY becomes ApiKey; an
 * empty piece from a doubled underscore adds nothing.
 */
fun toSetting(value: PaymentProviderFragment.Setting) =
    PaymentProvider2.Settings2(
        name = value.name.rawValue.split('_').joinToString(separator = "") { it.lowercase().replaceFirstChar { it.uppercase() } },
        value = value.value
    )

/**
 * With no directGateway the safe call yields null, and the final plain let still builds the
 * provider with directGateway null. With a gateway but no cardPresentConfiguration, the plain let
 * after it runs with null, so the gateway gets a null configuration. noSignatureRequiredAmount is
 * kept as its string form.
 */
fun toPaymentProvider(value: PaymentProvidersQuery.PaymentProvider) =
    value.fragments.paymentProviderFragment.let { f ->
        f.directGateway?.let { g ->
            f.directGateway?.cardPresentConfiguration?.let { c ->
                PaymentProvider2.DirectGateway.CardPresentConfiguration(
                    swipeSupported = c.swipeSupported,
                    emvCardReadersSupported = c.emvCardReadersSupported,
                    emvContactSupported = c.emvContactSupported,
                    emvContactlessCeilingLimit = c.emvContactlessCeilingLimit,
                    emvContactlessSupported = c.emvContactlessSupported,
                    emvOnlinePinSupported = c.emvOnlinePinSupported,
                    emvQuickchipSupported = c.emvQuickchipSupported,
                    emvSpocSupported = c.emvSpocSupported,
                    noSignatureRequiredAmount = c.noSignatureRequiredAmount.toString(),
                    cardVaultUrl = c.cardVaultUrl,
                    teldeDorCaptureMethod = c.teldeDorCaptureMethod,
                    teldeDorDelayedCaptureSupported = c.teldeDorDelayedCaptureSupported,
                    defaultCurrencyForShopCountry = c.defaultCurrencyForShopCountry,
                    shopCurrencyMatchesTeldeDorAccountCurrency = c.shopCurrencyMatchesTeldeDorAccountCurrency,
                    offlinePaymentsConfiguration = PaymentProvider2.DirectGateway.CardPresentConfiguration.OfflinePaymentsConfiguration(
                        isEnabled = c.offlinePaymentsConfiguration.isEnabled,
                        orderAmountLimit = c.offlinePaymentsConfiguration.orderAmountLimit,
                        deviceAmountLimit = c.offlinePaymentsConfiguration.deviceAmountLimit,
                        paymentIntentMetadata = toPaymentIntentMetadata(c.offlinePaymentsConfiguration.paymentIntentMetadata)
                    )
                )
            }.let { c ->
                PaymentProvider2.DirectGateway(
                    name = g.name,
                    serviceName = g.serviceName,
                    enabledCardBrands = g.enabledCardBrands,
                    supported = g.supported,
                    cardPresentConfiguration = c
                )
            }
        }.let { g ->
            PaymentProvider2(
                id = f.id.parseIdFromPath(),
                name = f.name,
                custom = f.custom,
                enabled = f.enabled,
                requiresActivation = f.requiresActivation,
                settings = f.settings.map { toSetting(it) },
                directGateway = g,
                appGateway = f.appGateway?.let {
                    // Only serviceName is carried over; appGateway stays null when the fragment
                    // has none.
                    PaymentProvider2.RetailAppGateway2(serviceName = it.serviceName)
                }
            )
        }
    }
