/*
 * Exception whose message names the affected file in backticks.
 */
package app.storage

class FileReadException(file: String) : Exception("Could not read `$file`")
