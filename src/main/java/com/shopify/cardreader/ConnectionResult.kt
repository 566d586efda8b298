package com.shopify.cardreader

import com.shopify.cardreader.internal.OtaUpdateBatch

/**
 * Object describing if the reader was successfully connected.
 */
public sealed class ConnectionResult : Throwable(){

    /**
     * The reason why the reader is not connected.
     */
    public sealed class Error : ConnectionResult() {
        /**
         * Your merchant account has been blocked. Please contact support for more details.
         */
        public object MerchantBlocked : Error()
        /**
         * The connection relies on a location service that is not available.
         */
        public object LocationServicesDisabled : Error()
        /**
         * Location or Bluetooth permission was rejected during connection.
         */
        public object MissingPermission : Error()
        /**
         * During connection and prior to OTA update, if bluetooth permission was rejected.
         */
        public object BluetoothPermissionDenied : Error()
        /**
         * During connection and prior to OTA update, if bluetooth connection fails.
         */
        public object BluetoothDisabled : Error()
        /**
         * This call must be dispatched to a background thread. This should be never be thrown by the SDK. If it is,
         * please contact support with details on the action you are trying to perform.
         */
        public object CommandNotAllowed : Error()
        /**
         * There was an issue communicating with the card reader.
         */
        public object CommunicationError : Error()
        /**
         * Reader cannot connect anymore once completely removed from paired list. The reader should be reset before
         * trying to connect again.
         */
        public object PeerRemovedPairingInfo : Error()
        /**
         * The provided pos application identifier does not correspond to a pre-registered application identifer assigned
         * to this merchant. If you do not have an application identifier, contact support.
         */
        public object InvalidMerchant : Error()
        /**
         * Contact support. Your application is in an unsupported test mode configuration.
         */
        public object UnsupportedConfiguration : Error()
        /**
         * The reader is already connected.
         */
        public object AlreadyConnectedToReader : Error()
        /**
         * The reader is offline.
         */
        public object ReaderUnavailable : Error()
        /**
         * The reader is busy.
         */
        public object ReaderBusy : Error()
        /**
         * The card reader is not accessible in the background.
         */
        public object ReaderNotAccessibleInBackground : Error()
        /**
         * Card reader firmware or encryption keys cannot be updated due to the Card reader's or phone's battery reaching a
         * critically low level.
         */
        public object LowBattery : Error()
        /**
         * A connection token provider has not been set.
         */
        public object Initialization : Error()
        /**
         * A connection token provider has not been returned a valid connection token.
         */
        public object CannotFetchConnectionToken : Error()
        /**
         * A connection token provider has timed out.
         */
        public object ConnectionTokenProviderTimedOut : Error()
        /**
         * An unknown or unspecified error has occurred.
         */
        public object Unknown : Error()
        /**
         * An attempt to connect cancelled in SDK during accepting of the Terms of Service.
         */
        public object TermsOfServiceCanceled : Error()
        /**
         * An attempt to connect requires terms to be signed but SDK is not configured with activity.
         */
        public object TermsOfServiceNotYetAccepted : Error()
        /**
         * An attempt to connect failed due to local iCloud sign-in requirement during accepting of the Terms
         * of Service.
         */
        public object ICloudSignInRequired : Error()
        /**
         * An attempt to connect failed due to non-matching device and configured locale country during accepting the
         * Terms of Service.
         */
        public object CountryLocationMismatch : Error()
        /**
         * The device hasn't been unlocked since boot. This error is prevalent when attempting to connect in a background context
         * while the passcode(either PIN, Pattern Code or any other screen locking mechanism) for the device has not been entered. This
         * does not occur if no lock screen credential is set up.
         */
        public object DevicePasscodeRequired : Error()
        /**
         * Preparation for connection across a network for handoff scenarios has failed.
         */
        public object FailedToPrepare : Error()
        /**
         * Reader is already paired to a device, return the reader to default setup state and try connecting again
         * from the desired device.
         */
        public object PairedWithOtherDevice: Error()
        /**
         * Pairing was cancelled manually, return the reader to default setup state and try connecting again from
         * the desired device.
         */
        public object PairingManuallyCancelled: Error()
    }

    /**
     * Reader successfully connected.
     * @property pendingOtaUpdateBatch An OTA Update batch was available and is pending for an update.
     */
    public data class Success(
        val pendingOtaUpdateBatch: OtaUpdateBatch = OtaUpdateBatch.EMPTY,
    ) : ConnectionResult()
}
