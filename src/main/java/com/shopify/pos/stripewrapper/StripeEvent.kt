/*
 * Defines the closed set of events a Stripe reader wrapper can report: reader readiness, card
 * prompts, payment and refund outcomes, software updates, and grouped connection, discovery and
 * payment-intent errors. StripeEvent and its nested groups are sealed, so a `when` over an event
 * can be exhaustive, and a branch on a group such as ConnectivityError matches all of its members
 * at once. Cases without data are singletons, while cases carrying a reader, intent, refund or
 * error code hold that value.
 */
package com.shopify.pos.stripewrapper

import com.shopify.pos.stripewrapper.models.error.TerminalErrorCode
import com.shopify.pos.stripewrapper.models.payment.STOfflineDetails
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntent
import com.shopify.pos.stripewrapper.models.payment.STRefund
import com.shopify.pos.stripewrapper.models.reader.STBatteryStatus
import com.shopify.pos.stripewrapper.models.reader.STReaderSoftwareUpdate
import com.shopify.pos.stripewrapper.models.reader.STStripeReader

sealed class StripeEvent {
    object NotReady : StripeEvent()

    object Ready : StripeEvent()
    object WaitingForCard : StripeEvent()
    /**
     * As a data class, two battery events with the same status and level are equal, and a level
     * left at its default null equals another null level.
     */
    data class CardReaderBatteryInfo(
        val status: STBatteryStatus,
        val batteryLevel: Float? = null
    ) : StripeEvent()

    object Disconnected : StripeEvent()
    object DisconnectionFailed : StripeEvent()

    object ChipCardDetected : StripeEvent()
    object MultipleCardTapped : StripeEvent()
    object PaymentIntentCancelled : StripeEvent()
    object PaymentIntentCancelFailed : StripeEvent()

    object InsertOrSwipeCard: StripeEvent()
    object CannotReadChip: StripeEvent()
    object RemoveCard: StripeEvent()
    object Processing: StripeEvent()

    /**
     * The update is stored once in this base property, and both subclasses only forward it, so
     * code that matches ReaderUpdate can read readerSoftwareUpdate without telling the two cases
     * apart.
     */
    sealed class ReaderUpdate(val readerSoftwareUpdate: STReaderSoftwareUpdate) : StripeEvent() {
        class UpdateAvailable(readerSoftwareUpdate: STReaderSoftwareUpdate) :
            ReaderUpdate(readerSoftwareUpdate)

        class StartInstallingUpdate(readerSoftwareUpdate: STReaderSoftwareUpdate) :
            ReaderUpdate(readerSoftwareUpdate)
    }

    /**
     * This plain class has no data-class equality, so two events with the same refund are not
     * `==`, and it is matched with `is`.
     */
    class CollectRefundSuccess(val refund: STRefund) : StripeEvent(){
    }

    /**
     * The error is a var, so it can be reassigned after the event is built.
     */
    class CollectRefundFailed(var error: TerminalErrorCode) : StripeEvent(){

    }

    /**
     * Unlike the field-less objects above, this is a class, so each instance is distinct and two
     * instances are never `==`; test it with `is`.
     */
    class CancelCollectRefundSuccess : StripeEvent()
    class CancelCollectRefundFailed(val error: TerminalErrorCode) : StripeEvent()
    class PaymentAuthorized(val paymentIntent: STPaymentIntent) : StripeEvent(){

    }
    class PaymentIntentCreated(val paymentIntent: STPaymentIntent) : StripeEvent(){

    }
    class PaymentCollectedSuccess(val paymentIntent: STPaymentIntent) : StripeEvent(){

    }

    class OfflinePaymentProcessed(val offlineDetails: STOfflineDetails) : StripeEvent(){

    }
    class PaymentCollectionFailed(val error: TerminalErrorCode) : StripeEvent(){

    }
    /**
     * paymentIntent may be null, so a handler must cope with a decline that carries only the code
     * and the paymentStatusUnknown flag.
     */
    class PaymentDeclined(val declineCode: String, val paymentIntent: STPaymentIntent?, val paymentStatusUnknown: Boolean) : StripeEvent(){
    }

    sealed class PaymentIntentCreationError : StripeEvent() {
        /**
         * This CountryLocationMismatch is a separate type from
         * ConnectivityError.CountryLocationMismatch, so it must be named through its parent to
         * match the right one.
         */
        object CountryLocationMismatch : PaymentIntentCreationError()

        object Network : PaymentIntentCreationError()

        object Generic : PaymentIntentCreationError()
    }

    sealed class ConnectivityError : StripeEvent() {
        object CountryLocationMismatch : ConnectivityError()

        object InvalidMerchant : ConnectivityError()

        object DevicePasscodeRequired : ConnectivityError()

        object GenericBluetoothError : ConnectivityError()

        object ReaderNotAccessibleInBackground : ConnectivityError()

        object TerminalInstanceNotReady : ConnectivityError()

        object PeerRemovedPairingInformation : ConnectivityError()

        object CannotFetchConnectionToken : ConnectivityError()

        object ConnectionTokenProviderTimedOut : ConnectivityError()

        object ICloudSignInRequired : ConnectivityError()

        object GenericConnectivityError : ConnectivityError()

        object FailedToPrepare : ConnectivityError()

        object MerchantBlocked : ConnectivityError()

        object ReaderPairedWithAnotherDevice : ConnectivityError()

        object TermsOfServiceCanceled : ConnectivityError()

        object TermsOfServiceNotYetAccepted : ConnectivityError()
    }

    sealed class DiscoveryFailed : StripeEvent() {
        object BluetoothDisabled : DiscoveryFailed()

        object BluetoothPermissionDenied : DiscoveryFailed()

        object LocationServicesDisabled : DiscoveryFailed()

        /**
         * ConnectionTokenProviderTimedOut, CannotFetchConnectionToken and GenericBluetoothError in
         * this group are distinct from the same-named ConnectivityError objects, so a discovery
         * failure never matches a ConnectivityError branch.
         */
        object ConnectionTokenProviderTimedOut : DiscoveryFailed()

        object CannotFetchConnectionToken : DiscoveryFailed()

        object ReaderBusy : DiscoveryFailed()

        object AlreadyConnectedToReader : DiscoveryFailed()

        object GenericDiscoveryError : DiscoveryFailed()

        object CommandNotAllowed : DiscoveryFailed()

        object UnsupportedConfiguration : DiscoveryFailed()

        object ReaderCommunicationError : DiscoveryFailed()

        object GenericBluetoothError : DiscoveryFailed()
    }

    sealed class CardSlotStatus : StripeEvent() {
        object CardInserted : CardSlotStatus()
        object CardRemoved : CardSlotStatus()
    }

    data class UpdateInProgress(val progress: Float) : StripeEvent()

    object FinishInstallingUpdate : StripeEvent()

    data class Connected(val reader: STStripeReader) : StripeEvent()

    /**
     * Equality follows the reader list, so two scans with equal readers in the same order are
     * equal, and the type also allows an empty list.
     */
    data class ScanResult(val readers: List<STStripeReader>) : StripeEvent()

    data class UpdateFailed(val error: TerminalErrorCode) : StripeEvent()
}
