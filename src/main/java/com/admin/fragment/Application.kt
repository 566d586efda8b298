package com.admin.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Holds one application's fields as an Apollo GraphQL fragment result, with nullable properties
 * for optional values and the icon in the nested Icon type.
 */
data class Application(
  val id: String,
  val title: String,
  val handle: String?,
  val supportEmail: String?,
  val supportLocales: List<String>,
  val developerName: String?,
  val embedded: Boolean,
  val description: String?,
  val apiKey: String,
  val mobileFramelessModeEnabled: Boolean,
  val shopifyDeveloped: Boolean,
  val icon: Icon,
) : Fragment.Data {
  data class Icon(
    @Deprecated(
      message = "Use `url(transform:)` instead",
      level = DeprecationLevel.WARNING,
    )
    val transformedSrc: String,
  )
}
