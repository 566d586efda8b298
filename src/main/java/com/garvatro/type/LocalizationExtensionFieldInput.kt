/*
 * Pairs a LocalizationExtensionFieldKey with a required string value as GraphQL input.
 */
package com.garvatro.type

data class LocalizationExtensionFieldInput(
  val key: LocalizationExtensionFieldKey,
  val `value`: String,
)
