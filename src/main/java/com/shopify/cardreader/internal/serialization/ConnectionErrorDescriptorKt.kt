/*
 * Translates each ConnectionResult.Error case into the ConnectionErrorDescriptor case of the same
 * name, so a connection failure can be carried in serialized form. No case is renamed, merged or
 * dropped, and the function holds no state and reads no fields.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.ConnectionResult

/**
 * The when is an expression with no else branch, so the compiler requires every Error case to be
 * covered. Adding a case to ConnectionResult.Error stops the build here until a matching branch is
 * written. For example, LowBattery yields ConnectionErrorDescriptor.LowBattery.
 */
internal fun ConnectionResult.Error.toDescriptor(): ConnectionErrorDescriptor = when (this) {
    ConnectionResult.Error.CommunicationError -> ConnectionErrorDescriptor.CommunicationError
    ConnectionResult.Error.Initialization -> ConnectionErrorDescriptor.Initialization
    ConnectionResult.Error.LowBattery -> ConnectionErrorDescriptor.LowBattery
    ConnectionResult.Error.PairedWithOtherDevice -> ConnectionErrorDescriptor.PairedWithOtherDevice
    // Each arm compares the receiver against a single value rather than using a type check, so no
    // per-instance data reaches the descriptor.
    ConnectionResult.Error.PairingManuallyCancelled ->
        ConnectionErrorDescriptor.PairingManuallyCancelled
    ConnectionResult.Error.PeerRemovedPairingInfo ->
        ConnectionErrorDescriptor.PeerRemovedPairingInfo
    ConnectionResult.Error.MissingPermission -> ConnectionErrorDescriptor.MissingPermission
    ConnectionResult.Error.DevicePasscodeRequired ->
        ConnectionErrorDescriptor.DevicePasscodeRequired
    ConnectionResult.Error.ICloudSignInRequired -> ConnectionErrorDescriptor.ICloudSignInRequired
    ConnectionResult.Error.MerchantBlocked -> ConnectionErrorDescriptor.MerchantBlocked
    ConnectionResult.Error.InvalidMerchant -> ConnectionErrorDescriptor.InvalidMerchant
    ConnectionResult.Error.TermsOfServiceCanceled ->
        ConnectionErrorDescriptor.TermsOfServiceCanceled
    ConnectionResult.Error.TermsOfServiceNotYetAccepted ->
        ConnectionErrorDescriptor.TermsOfServiceNotYetAccepted
    ConnectionResult.Error.FailedToPrepare -> ConnectionErrorDescriptor.FailedToPrepare
    ConnectionResult.Error.BluetoothDisabled -> ConnectionErrorDescriptor.BluetoothDisabled
    ConnectionResult.Error.BluetoothPermissionDenied ->
        ConnectionErrorDescriptor.BluetoothPermissionDenied
    ConnectionResult.Error.AlreadyConnectedToReader ->
        ConnectionErrorDescriptor.AlreadyConnectedToReader
    ConnectionResult.Error.CommandNotAllowed -> ConnectionErrorDescriptor.CommandNotAllowed
    ConnectionResult.Error.UnsupportedConfiguration ->
        ConnectionErrorDescriptor.UnsupportedConfiguration
    ConnectionResult.Error.ReaderBusy -> ConnectionErrorDescriptor.ReaderBusy
    ConnectionResult.Error.ReaderUnavailable -> ConnectionErrorDescriptor.ReaderUnavailable
    ConnectionResult.Error.ReaderNotAccessibleInBackground ->
        ConnectionErrorDescriptor.ReaderNotAccessibleInBackground
    ConnectionResult.Error.CannotFetchConnectionToken ->
        ConnectionErrorDescriptor.CannotFetchConnectionToken
    ConnectionResult.Error.ConnectionTokenProviderTimedOut ->
        ConnectionErrorDescriptor.ConnectionTokenProviderTimedOut
    ConnectionResult.Error.CountryLocationMismatch ->
        ConnectionErrorDescriptor.CountryLocationMismatch
    ConnectionResult.Error.LocationServicesDisabled ->
        ConnectionErrorDescriptor.LocationServicesDisabled
    // Unknown maps only to Unknown like any other case. It is not a catch-all for unmatched
    // errors.
    ConnectionResult.Error.Unknown -> ConnectionErrorDescriptor.Unknown
}
