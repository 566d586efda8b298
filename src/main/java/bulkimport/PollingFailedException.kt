/*
 * Message-only exception that the poll job stores when the API reports a Failed status.
 */
package bulkimport

class PollingFailedException(message: String) : Exception(message)
