/*
 * Exception subclass that carries only a message string and wraps no underlying cause.
 */
package app.database

class DataException(message: String) : Exception(message)
