/*
 * Lists the connection failure kinds that can be written through kotlinx serialization.
 */
package com.shopify.cardreader.internal.serialization

import kotlinx.serialization.Serializable

/**
 * With the generated serializer each constant is written as its declared name, so LowBattery
 * becomes the string LowBattery, and renaming a constant changes the output.
 */
@Serializable
internal enum class ConnectionErrorDescriptor {
  CommunicationError,
  Initialization,
  LowBattery,
  PairedWithOtherDevice,
  PairingManuallyCancelled,
  PeerRemovedPairingInfo,
  MissingPermission,
  DevicePasscodeRequired,
  ICloudSignInRequired,
  MerchantBlocked,
  InvalidMerchant,
  TermsOfServiceCanceled,
  TermsOfServiceNotYetAccepted,
  FailedToPrepare,
  BluetoothDisabled,
  BluetoothPermissionDenied,
  AlreadyConnectedToReader,
  CommandNotAllowed,
  UnsupportedConfiguration,
  ReaderBusy,
  ReaderUnavailable,
  ReaderNotAccessibleInBackground,
  CannotFetchConnectionToken,
  ConnectionTokenProviderTimedOut,
  CountryLocationMismatch,
  LocationServicesDisabled,
  Unknown,
}
