/*
 * Carries a failed bulk query's error code as an exception.
 */
package bulkimport

internal class FileGenerationException(message: String) : Exception(message)
