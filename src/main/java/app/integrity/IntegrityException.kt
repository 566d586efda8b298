/*
 * Exception whose message is the reason text passed in, used when logging integrity failures.
 */
package app.integrity

internal class IntegrityException(reasons: String) : Exception(reasons)
