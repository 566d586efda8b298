/*
 * An open exception type that carries only a message and can be subclassed.
 */
package app.events

open class PolicyException(message: String) : Exception(message)
