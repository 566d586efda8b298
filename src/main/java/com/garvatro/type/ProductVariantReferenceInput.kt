/*
 * Input record referencing a product variant; optional fields default to Optional.Absent, which
 * omits them, unlike an explicit null.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class ProductVariantReferenceInput(
  val id: String,
  val variantId: Optional<String?> = Optional.Absent,
  val properties: List<MerchandisePropertyInput>,
  val sellingPlanId: Optional<String?> = Optional.Absent,
  val sellingPlanDigest: Optional<String?> = Optional.Absent
)
