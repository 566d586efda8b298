/*
 * Builds the admin GraphQL client from the partner configuration and exposes reader connection and
 * listing through a ConnectionController bound to the configured location. Construction runs the
 * property initializers in order, each using the one before it: version headers, the shared module
 * config, the Apollo client, the admin API wrapper, then the controller. Authentication refresh
 * failures reported by the network client are forwarded to JavaScript as the authError event.
 * connect and listReaders only delegate, so reader state is held by the controller and its shared
 * preferences storage.
 */
package com.shopify.pos.paymentpartnerplatformsdk.internal

import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.kmmshared.network.apollo.AccessToken
import com.shopify.pos.kmmshared.network.apollo.KMMSharedModuleConfig
import com.shopify.pos.kmmshared.network.apollo.KMMSharedNetworkClientFactory
import com.shopify.pos.kmmshared.network.apollo.ShopDomain
import com.shopify.pos.kmmshared.network.apollo.UserAgent
import com.shopify.pos.kmmshared.storage.SharedPreferencesStorage
import com.shopify.pos.kmmshared.utils.AppVersion
import com.shopify.pos.paymentpartnerplatformsdk.ConnectionController
import com.shopify.pos.paymentpartnerplatformsdk.PartnerCardReader
import com.shopify.pos.paymentpartnerplatformsdk.internal.network.AdminApiImpl
import com.shopify.pos.paymentpartnerplatformsdk.serialization.PaymentPlatformConfig

internal class PaymentPlatformManagerDelegate(
    val config: PaymentPlatformConfig,
    val eventEmitter: DeviceEventManagerModule.RCTDeviceEventEmitter,
    val appVersion: AppVersion,
    val sharedPreferencesStorage: SharedPreferencesStorage
) {
    private val posSysytemHeaders = appVersion.getVersionAndOSHTTPHeaders()

    private val kmmSharedModuleConfig = KMMSharedModuleConfig(
        AccessToken(config.accessToken.value, isIdentity = config.accessToken.isIdentity),
        ShopDomain(config.shopDomain.value),
        UserAgent(config.userAgent.value)
    )

    /**
     * The refresh callback only emits the error payload on the event emitter and does nothing else
     * with it.
     */
    private val adminApolloClient = KMMSharedNetworkClientFactory.initialize(
        kmmSharedModuleConfig,
        refreshAuthTokenDelegate = { e -> eventEmitter.emit(EVENT_AUTH_ERROR, e) }
    ).buildAdminApolloClient(
        additionalHeaders = posSysytemHeaders,
        interceptors = emptyList()
    )

    private val adminAPI = AdminApiImpl(adminApolloClient)

    private val connectionController = ConnectionController(adminAPI,config.locationId,sharedPreferencesStorage)

    fun connect(serialNumber: String): PartnerCardReader {
        return connectionController.connect(serialNumber);
    }

    suspend fun listReaders(): List<PartnerCardReader> {
        return connectionController.listReaders();
    }

    companion object {
        const val MODULE_NAME = "PaymentPlatformManager"

        const val EVENT_AUTH_ERROR = "${MODULE_NAME}.authError"
        const val EVENT_ANALYTICS_EVENT = "${MODULE_NAME}.analyticsEvent"

        /**
         * Lists the event names this module can emit, built from the two constants so the prefixed
         * names stay in step.
         */
        val SUPPORTED_EVENTS = listOf(
            EVENT_AUTH_ERROR,
            EVENT_ANALYTICS_EVENT,
        )
    }
}
