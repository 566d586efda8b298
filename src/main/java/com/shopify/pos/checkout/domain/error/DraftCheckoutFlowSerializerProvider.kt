/*
 * Builds one sealed-class serializer for the fifteen CheckoutError.DraftCheckoutFlow subtypes
 * listed, so any of them can be encoded and decoded through the base type. Eight entries come from
 * provider objects that build ObjectSerializers, and five come from the subtypes' own
 * serializer(). The last two come from DraftCheckoutFlowUnhandledDeliveryStrategySerializer and
 * DraftCheckoutFlowUnknownDeliveryGroupSerializer. On encode, the value's class selects its
 * serializer; on decode, the stored serial name does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Named arguments label each role, but subclasses and subclassSerializers still pair strictly by
 * position. For example, index 6 ties LineItemsMaxCount::class to
 * DraftCheckoutFlowLineItemsMaxCountSerializerProvider(). Both lists are kept in the same
 * alphabetical order of class name.
 */
@OptIn(InternalSerializationApi::class)
internal object DraftCheckoutFlowSerializerProvider : () -> KSerializer<*> {
    /**
     * Arrays of unequal length, or two entries with the same serial name, make
     * SealedClassSerializer fail. The unchecked cast cannot catch an entry at the wrong index, so
     * such a mistake shows up only when that subtype is encoded or decoded. The empty
     * classAnnotations gives the descriptor no class annotations.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): KSerializer<*> = SealedClassSerializer(
        serialName = "com.shopify.pos.checkout.domain.error.CheckoutError.DraftCheckoutFlow",
        baseClass = CheckoutError.DraftCheckoutFlow::class,
        subclasses = arrayOf(
            CheckoutError.DraftCheckoutFlow.Completed::class,
            CheckoutError.DraftCheckoutFlow.CustomShippingDeliveryStrategyMissingPriceOrTitle::class,
            CheckoutError.DraftCheckoutFlow.EmptyDeliveryGroups::class,
            CheckoutError.DraftCheckoutFlow.InvalidDraftCheckoutState::class,
            CheckoutError.DraftCheckoutFlow.LineItemNotFound::class,
            CheckoutError.DraftCheckoutFlow.LineItemRequired::class,
            CheckoutError.DraftCheckoutFlow.LineItemsMaxCount::class,
            CheckoutError.DraftCheckoutFlow.ManualLineItemDiscountDisabled::class,
            CheckoutError.DraftCheckoutFlow.MissingCheckoutToken::class,
            CheckoutError.DraftCheckoutFlow.MultipleDeliveryGroups::class,
            CheckoutError.DraftCheckoutFlow.SyncCancelled::class,
            CheckoutError.DraftCheckoutFlow.TaxEditingDisabled::class,
            CheckoutError.DraftCheckoutFlow.TaxLineNotFound::class,
            CheckoutError.DraftCheckoutFlow.UnhandledDeliveryStrategy::class,
            CheckoutError.DraftCheckoutFlow.UnknownDeliveryGroup::class,
        ),
        subclassSerializers = arrayOf(
            CheckoutError.DraftCheckoutFlow.Completed.serializer(),
            DraftCheckoutFlowCustomShippingDeliveryStrategyMissingPriceOrTitleSerializerProvider(),
            DraftCheckoutFlowEmptyDeliveryGroupsSerializerProvider(),
            DraftCheckoutFlowInvalidDraftCheckoutStateSerializerProvider(),
            CheckoutError.DraftCheckoutFlow.LineItemNotFound.serializer(),
            DraftCheckoutFlowLineItemRequiredSerializerProvider(),
            DraftCheckoutFlowLineItemsMaxCountSerializerProvider(),
            DraftCheckoutFlowManualLineItemDiscountDisabledSerializerProvider(),
            DraftCheckoutFlowMissingCheckoutTokenSerializerProvider(),
            DraftCheckoutFlowMultipleDeliveryGroupsSerializerProvider(),
            CheckoutError.DraftCheckoutFlow.SyncCancelled.serializer(),
            CheckoutError.DraftCheckoutFlow.TaxEditingDisabled.serializer(),
            CheckoutError.DraftCheckoutFlow.TaxLineNotFound.serializer(),
            DraftCheckoutFlowUnhandledDeliveryStrategySerializer(),
            DraftCheckoutFlowUnknownDeliveryGroupSerializer(),
        ) as Array<KSerializer<out CheckoutError.DraftCheckoutFlow>>,
        classAnnotations = emptyArray()
    )
}
