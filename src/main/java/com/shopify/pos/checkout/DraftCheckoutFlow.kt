/*
 * Declares the contract for a serializable draft checkout Flow that exposes the current
 * DraftCheckout and its state and changes the draft through callback-style methods. Most mutators
 * report a Result<Unit, CheckoutError> through a callback that defaults to a no-op, so a caller
 * that omits it never sees a failure. The add/remove pairs register listeners typed to take a
 * DraftCheckout or a SyncResult. resetDraftCheckout yields a DraftCheckoutFlow and cancel yields
 * an IdleFlow.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.CheckoutDiscount
import com.shopify.pos.checkout.domain.CheckoutLineItem
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.DeliveryGroup
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.FulfillmentType
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.RetailAttribution
import com.shopify.pos.checkout.domain.ShippingLine
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.FlowSerializer
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Serialization of this type is delegated to FlowSerializer rather than to a plugin-generated
 * serializer.
 */
@Serializable(with = FlowSerializer::class)
interface DraftCheckoutFlow : Flow {
    val currentCheckout: DraftCheckout
    val currentState: DraftCheckoutFlowState

    fun isCartEmpty(): Boolean
    /**
     * A lambda written again with the same body is a different object, so keep the reference
     * passed here to hand the same callback to the matching remove method.
     */
    fun addCheckoutUpdateCallback(callback: (DraftCheckout) -> Unit)
    fun removeCheckoutUpdateCallback(callback: (DraftCheckout) -> Unit)
    fun addSyncResultCallback(callback: (SyncResult) -> Unit)
    fun removeSyncResultCallback(callback: (SyncResult) -> Unit)
    /**
     * Unlike the registered listeners, this callback is passed per call and has no default, so a
     * caller must supply it.
     */
    fun sync(callback: (SyncResult) -> Unit)

    fun startCheckoutFlow(callback: (result: StartCheckoutResult) -> Unit)
    fun startOfflineCheckoutFlow(callback: (result: StartOfflineCheckoutResult) -> Unit)
    /**
     * The success value is a DraftCheckoutFlow, which the caller receives to carry on with.
     */
    fun resetDraftCheckout(callback: (result: Result<DraftCheckoutFlow, CheckoutError>) -> Unit)

    /**
     * note defaults to null, so it can be left out when only the item is added.
     */
    fun addLineItem(item: CheckoutLineItem, note: String? = null, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun updateLineItem(item: CheckoutLineItem, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun updateLineItems(items: List<CheckoutLineItem>, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun removeLineItem(uuid: UUID, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    /**
     * Takes the whole list in one call, where addLineItem takes a single item.
     */
    fun setLineItems(items: List<CheckoutLineItem>, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun setRetailAttribution(attribution: RetailAttribution?, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun setLocationId(locationId: Long, callback: (Result<Unit, CheckoutError>) -> Unit = {})

    fun bulkUpdateDraftCheckout(checkout: DraftCheckout, fulfillmentType: FulfillmentType?, note: String?, callback: (Result<Unit, CheckoutError>) -> Unit = {})

    /**
     * Every option defaults to null, so a caller names only the ones it sets, and the nullable
     * Booleans let null stand apart from false.
     */
    fun clear(
        clearCustomer: Boolean? = null,
        locationId: Long? = null,
        clearDiscounts: Boolean? = null,
        note: String? = null,
        fulfillmentType: FulfillmentType? = null,
        callback: (Result<Unit, CheckoutError>) -> Unit = {}
    )

    fun setNote(note: String?, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    /**
     * allowOversell and taxEnabled are required here, while locationId, note and fulfillmentType
     * accept null.
     */
    fun setDraftCheckoutAttributes(
        allowOversell: Boolean,
        locationId: Long?,
        taxEnabled: Boolean,
        note: String?,
        fulfillmentType: FulfillmentType?,
        callback: (Result<Unit, CheckoutError>) -> Unit = {}
    )
    fun setFulfillmentType(
        fulfillmentType: FulfillmentType,
        callback: (Result<Unit, CheckoutError>) -> Unit = {}
    )
    fun setTaxLineEnabled(uuid: UUID, enabled: Boolean, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun setAutoFulfill(enabled: Boolean, callback: (Result<Unit, CheckoutError>) -> Unit = {})

    fun setCustomer(customer: CustomerInfo?, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun setUserId(userId: Long, callback: (Result<Unit, CheckoutError>) -> Unit = {})

    fun setShippingLine(line: ShippingLine?, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun setShippingAddress(address: MailingAddress?, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun setDeliveryGroups(groups: List<DeliveryGroup>, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    /**
     * Rate lookups report a GetShippingRatesResult and take no default callback.
     */
    fun getShippingRates(callback: (GetShippingRatesResult) -> Unit)
    /**
     * handle is a String naming the delivery group whose rates are requested.
     */
    fun getDeliveryGroupShippingRates(handle: String, callback: (GetShippingRatesResult) -> Unit)

    fun setDiscount(discount: CheckoutDiscount?, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun removeCodeDiscount(code: String, callback: (result: Result<Unit, CheckoutError>) -> Unit = {})
    /**
     * includeCodes defaults to false, so a call that omits it passes false.
     */
    fun removeAllDiscounts(includeCodes: Boolean = false, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun removeCustomLineItemDiscount(item: CheckoutLineItem, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun setAllowOversell(allowed: Boolean, callback: (Result<Unit, CheckoutError>) -> Unit = {})

    fun removeOnlineOnlyFeatures(callback: (Result<Unit, CheckoutError>) -> Unit = {})

    fun setDiscountCombinationsEnabled(enabled: Boolean, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun setAllowAutomaticDiscounts(allowed: Boolean, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun setReceiptNumber(receiptNumber: Long, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun setNoteAttributes(attributes: Map<String, String>, callback: (Result<Unit, CheckoutError>) -> Unit = {})
    fun removeNoteAttributes(names: List<String>, callback: (Result<Unit, CheckoutError>) -> Unit = {})

    /**
     * The success value is an IdleFlow, a different flow type from this one.
     */
    fun cancel(callback: (result: Result<IdleFlow, CheckoutError>) -> Unit)
}
