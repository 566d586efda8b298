/*
 * Plain Exception subclass that carries only a message, for bulk-import errors.
 */
package bulkimport

class BulkImportException(message: String) : Exception(message)
