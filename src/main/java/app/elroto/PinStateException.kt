/*
 * Exception that syncPins logs when pins are dropped or none remain.
 */
package app.elroto

internal class PinStateException(message: String) : Exception(message)
