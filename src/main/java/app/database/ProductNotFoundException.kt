/*
 * Declares an Exception that carries only a message, for a product that cannot be found.
 */
package app.database

class ProductNotFoundException(message: String) : Exception(message)
