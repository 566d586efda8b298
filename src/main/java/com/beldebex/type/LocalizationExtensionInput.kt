/*
 * Pairs a LocalizationExtensionKey with a string value as GraphQL input.
 */
package com.beldebex.type

data class LocalizationExtensionInput(
  val key: LocalizationExtensionKey,
  val `value`: String,
)
