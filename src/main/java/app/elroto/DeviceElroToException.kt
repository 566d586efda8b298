/*
 * Exception that ElroToPoller logs once it gives up after 48 polls.
 */
package app.elroto

internal class DeviceElroToException(message: String) : Exception(message)
