package app.database

/**
 * Exception that carries only a message, visible within this module.
 */
internal class StoreException(message: String) : Exception(message)
