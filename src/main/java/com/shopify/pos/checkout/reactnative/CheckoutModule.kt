/*
 * Declares every call the React Native side can make on the checkout manager, and the names of the
 * events it can receive. Most calls take their data as strings, often JSON, and end by settling a
 * React Native Promise. The companion's invoke operator lets callers write CheckoutModule(...) and
 * receive a CheckoutModuleCommon. That object is built from three inputs: a function that makes a
 * CheckoutManager from a CheckoutManagerConfig, a function that supplies the device event emitter,
 * and a FileSystem. A few members take no Promise, so they return no result to JavaScript.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.bridge.Promise
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.checkout.CheckoutManager
import com.shopify.pos.checkout.CheckoutManagerConfig
import com.shopify.pos.checkout.internal.FileSystem

/**
 * Exposes the checkout manager to the ReactNative side.
 */
interface CheckoutModule {

    fun getName(): String

    /**
     * The configuration arrives as a string and the result comes back only through the promise, so
     * callers learn of success or failure asynchronously.
     */
    fun initialize(configJson: String, promise: Promise)
    fun startCheckoutFlow(promise: Promise)
    fun startCheckoutPaymentFlow(checkoutId: String, orderJson: String?, promise: Promise)
    fun startDraftCheckoutFlow(
        draftOrderJson: String,
        presentModally: Boolean?,
        title: String?,
        hideNudge: Boolean?,
        pushDraftSavedToastMessage: String?,
        promise: Promise
    )

    fun startOfflineCheckoutFlow(promise: Promise)
    fun startCheckoutInstallmentsFlow(promise: Promise)
    fun createInstallmentsPaymentURL(promise: Promise)
    fun deleteCurrentInstallmentsPayment(promise: Promise)
    fun logout(promise: Promise)
    fun setLocation(locationJson: String, promise: Promise)
    /**
     * The customer JSON is nullable, so JavaScript may send null here; the notify flag is passed
     * separately from the data.
     */
    fun setCustomer(customerJson: String?, notify: Boolean, promise: Promise)
    fun setFulfillmentType(fulfillmentType: String, notify: Boolean, promise: Promise)
    fun setShippingAddress(addressJson: String?, notify: Boolean, promise: Promise)
    fun setShippingLine(
        shippingRateJson: String?,
        userSelected: Boolean,
        promise: Promise
    )

    fun setShippingAsDeliveryMethodEnabled(enabled: Boolean, promise: Promise)

    fun setLineItems(lineItemsJson: String, notify: Boolean, promise: Promise)

    fun updateLineItem(lineItemJson: String, notify: Boolean, promise: Promise)

    /**
     * The items arrive as one String, not a typed list, just as they do for setLineItems.
     */
    fun updateLineItems(
        lineItems: String,
        notify: Boolean,
        promise: Promise
    )

    fun removeLineItem(lineItemId: String, notify: Boolean, promise: Promise)

    /**
     * Here the notify flag is called notifyCartListener, while the setters around it call theirs
     * notify.
     */
    fun addLineItem(variantJson: String, lineItemPropertiesJson: String?, notifyCartListener: Boolean, promise: Promise)

    fun setNote(note: String?, notify: Boolean, promise: Promise)
    fun setNoteAttributes(attributesJson: String, notify: Boolean, promise: Promise)
    fun removeNoteAttributes(attributesKeysJson: String, notify: Boolean, promise: Promise)

    fun setAuthToken(authToken: String, notify: Boolean, promise: Promise)
    fun setTaxLineEnabled(taxLineJson: String, enabled: Boolean, notify: Boolean, promise: Promise)
    fun setAutoFulfill(enabled: Boolean, notify: Boolean, promise: Promise)
    fun setAllowAutomaticDiscounts(enabled: Boolean, notify: Boolean, promise: Promise)
    fun setAllowOverselling(allowOverselling: Boolean, notify: Boolean, promise: Promise)

    fun setDeliveryGroups(deliveryGroupJson: String, notify: Boolean, promise: Promise)
    fun setDeliveryGroupingEnabled(enabled: Boolean, promise: Promise)

    fun setDiscount(discountJson: String?, promise: Promise)
    fun removeOnlineOnlyFeatures(notify: Boolean, promise: Promise)
    fun uploadSignature(paymentID: String, signatureBase64EncodedData: String, promise: Promise)

    // Shipping methods
    fun getShippingRates(promise: Promise)
    fun getDeliveryGroupShippingRates(deliveryGroupID: String, promise: Promise)

    // Draft checkout methods
    fun bulkUpdateDraftCheckout(
        bulkUpdateDraftCheckoutRequestJson: String,
        shouldRunOfferEngineV2: String,
        shouldSaveCheckout: String?,
        onComplete: Promise
    )

    fun getCurrentDraftCheckout(promise: Promise)
    fun getDraftCheckoutFlowState(promise: Promise)
    fun syncDraftCheckout(promise: Promise)
    fun resetDraftCheckout(promise: Promise)
    fun cancelDraftCheckout(promise: Promise)
    /**
     * shouldRunOfferEngineV2 is a String, not a Boolean, here and in bulkUpdateDraftCheckout, so
     * the JavaScript side must send a string value. Also, the callback parameter in
     * bulkUpdateDraftCheckout is named onComplete rather than promise.
     */
    fun clearDraftCheckout(
        shouldClearCustomLineItems: Boolean,
        clearShippingDescription: String,
        shouldClearNoteAttributes: Boolean,
        shouldRunOfferEngineV2: String,
        refreshedCustomerContactAttributesJson: String?,
        promise: Promise
    )

    fun startOrderPaymentFlow(orderID: String, promise: Promise)
    fun addPayment(paymentDataJson: String, promise: Promise)
    fun retryLastPayment(promise: Promise)
    fun completePaymentFlow(promise: Promise)
    fun abortPaymentFlow(promise: Promise)
    fun getPaymentFlowState(promise: Promise)
    fun fetchUnsyncedCheckouts(promise: Promise)
    fun backgroundCurrentCheckout(promise: Promise)
    fun restoreBackgroundedCheckout(
        checkoutId: String,
        promise: Promise
    )

    fun restoreCheckoutFlow(promise: Promise)
    fun abortRestoreFlow(promise: Promise)
    fun getCheckoutRestorationFlowState(promise: Promise)
    fun startCardPresentRefundFlow(orderID: String, promise: Promise)

    fun setDiscountCombinationsEnabled(enabled: Boolean, promise: Promise)
    fun setReceiptNumber(receiptNumber: String, shouldUpdateCheckout: Boolean, promise: Promise)
    /**
     * resume, pause and release take no Promise, so JavaScript gets no confirmation or error back
     * from them.
     */
    fun resume()
    fun pause()
    fun release()

    fun start(promise: Promise)
    fun fetchOfflineOrderPayments(orderID: String, promise: Promise)

    fun setRetailAttribution(
        retailAttributionJson: String,
        shouldMergeWithExistingAttribution: Boolean,
        promise: Promise
    )

    fun setUserId(userID: String, promise: Promise)
    fun startPollingForOrderDetail(promise: Promise)
    /**
     * Like the lifecycle calls, this setter takes no Promise, so any failure cannot reach the
     * caller through a rejection.
     */
    fun setCheckoutOneMigratorState(stateJson: String)
    fun getIsCheckoutOneEnabled(promise: Promise)
    fun setOrderNumberFormatPrefix(prefix: String, promise: Promise)
    fun setOrderNumberFormatSuffix(suffix: String, promise: Promise)

    // Discount methods
    fun removeCodeDiscount(code: String, promise: Promise)
    fun removeCustomLineItemDiscount(lineItemId: String, updateCart: Boolean, promise: Promise)
    /**
     * The default value sits before a parameter that has none. It only applies when promise is
     * passed as a named argument; positional callers must still supply the Boolean.
     * Implementations inherit this default and cannot declare their own.
     */
    fun removeAllDiscounts(removeAutomaticDiscounts: Boolean = false, promise: Promise)

    companion object {
        // Each of the ten strings here is repeated word for word in one of the EVENT_ constants
        // below, and the list does not refer to those constants. Adding or renaming an event
        // therefore means changing both places so they stay equal.
        val SUPPORTED_EVENTS = listOf(
            "CheckoutSDKModule.checkoutRestorationStateUpdated",
            "CheckoutSDKModule.draftCheckoutUpdated",
            "CheckoutSDKModule.paymentFlowStateUpdated",
            "CheckoutSDKModule.orderCreated",
            "CheckoutSDKModule.C1ClassicDiscountsRemoved",
            "CheckoutSDKModule.activeFlowChanged",
            "CheckoutSDKModule.authError",
            "CheckoutSDKModule.analyticsEvent",
            "CheckoutSDKModule.syncResult",
            "CheckoutSDKModule.backgroundedCheckoutsUpdated"
        )

        // Event names
        const val EVENT_CHECKOUT_RESTORATION_STATE_UPDATED = "CheckoutSDKModule.checkoutRestorationStateUpdated"
        const val EVENT_DRAFT_CHECKOUT_UPDATED = "CheckoutSDKModule.draftCheckoutUpdated"
        const val EVENT_PAYMENT_FLOW_STATE_UPDATED = "CheckoutSDKModule.paymentFlowStateUpdated"
        const val EVENT_ORDER_CREATED = "CheckoutSDKModule.orderCreated"
        const val EVENT_C1_CLASSIC_DISCOUNTS_REMOVED = "CheckoutSDKModule.C1ClassicDiscountsRemoved"
        const val EVENT_ACTIVE_FLOW_CHANGED = "CheckoutSDKModule.activeFlowChanged"
        const val EVENT_AUTH_ERROR = "CheckoutSDKModule.authError"
        const val EVENT_ANALYTICS_EVENT = "CheckoutSDKModule.analyticsEvent"
        const val EVENT_SYNC_RESULT = "CheckoutSDKModule.syncResult"
        const val EVENT_BACKGROUNDED_CHECKOUTS_UPDATED = "CheckoutSDKModule.backgroundedCheckoutsUpdated"

        // Each event name above is this value, followed by a dot and the event name.
        const val MODULE_NAME = "CheckoutSDKModule"

        // Because this operator is internal, the CheckoutModule(...) call syntax only works inside
        // this module. The manager and the emitter are passed as functions, not as instances, so
        // nothing is created at this point; CheckoutModuleCommon decides when to call them.
        internal operator fun invoke(
            checkoutManagerProvider: (CheckoutManagerConfig) -> CheckoutManager,
            eventEmitterProvider: () -> DeviceEventManagerModule.RCTDeviceEventEmitter,
            fileSystem: FileSystem
        ): CheckoutModule {
            return CheckoutModuleCommon(checkoutManagerProvider, eventEmitterProvider, fileSystem)
        }
    }
}
