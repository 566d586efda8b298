/*
 * Reports exhausted retries when no API error was recorded.
 */
package bulkimport

internal class MissingErrorException(message: String) : Exception(message)
