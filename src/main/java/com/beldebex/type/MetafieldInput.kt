/*
 * Carries the fields of a metafield for a GraphQL input, where every field defaults to
 * Optional.Absent, so a caller sets only the fields it wants to send.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent is distinct from Optional.Present(null): Apollo leaves an absent field out of the
 * serialized input, but sends a present null as null.
 */
data class MetafieldInput(
  @Deprecated(message = "Use metafield definitions to set descriptions instead. The corresponding input field is available on [MetafieldDefinitionInput](https://shopify.dev/api/admin-graphql/latest/input-objects/MetafieldDefinitionInput#field-metafielddefinitioninput-description) when creating metafield definitions and [MetafieldDefinitionUpdateInput](https://shopify.dev/api/admin-graphql/latest/input-objects/MetafieldDefinitionUpdateInput#field-metafielddefinitionupdateinput-description) when updating.")
  val description: Optional<String> = Optional.Absent,
  val id: Optional<String> = Optional.Absent,
  val namespace: Optional<String> = Optional.Absent,
  val key: Optional<String> = Optional.Absent,
  val value: Optional<String> = Optional.Absent,
  val type: Optional<String> = Optional.Absent,
)
