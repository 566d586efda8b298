/*
 * Defines the fixed set of tags for reporting errors, each with a name and an optional message,
 * which ReportUserErrorJob passes to the listener as a key-value pair.
 */
package jobs

sealed class ErrorTag(val name: String, val message: String? = null) {
  class PinsFiltered : ErrorTag("PinsFiltered")

  class AppUpgradeRequired : ErrorTag("AppUpgradeRequired")

  class NoPinsAvailable : ErrorTag("NoPinsAvailable")

  class DeviceElroToError : ErrorTag("DeviceElroToError")

  class StripeDeviceRegistrationError : ErrorTag("StripeDeviceRegistrationError")

  /**
   * Shares its name with StripeDeviceRegistrationError, so the two differ only by the message.
   */
  class StripeDeviceRegistrationErrorWithMessage(message: String) :
    ErrorTag("StripeDeviceRegistrationError", message)

  class StripeDeviceRegistrationMaxInitialRetryReached :
    ErrorTag("StripeDeviceRegistrationMaxInitialRetryReached")

  class StripeDeviceRegistrationUnavailable : ErrorTag("StripeDeviceRegistrationUnavailable")

  class TeldeDorLocationUnavailable : ErrorTag("TeldeDorLocationUnavailable")

  class UserError(message: String) : ErrorTag("UserError", message)
}
