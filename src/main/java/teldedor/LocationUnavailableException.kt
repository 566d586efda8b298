/*
 * Error logged by the location fetch when no location could be mapped.
 */
package teldedor

class LocationUnavailableException(
    message: String,
) : Exception(message)
