/*
 * Holds the typed result of a GraphQL fragment on a sale's attributions, as Apollo Kotlin fragment
 * data. Each attribution pairs a recipient with the merchandise lines it targets; each nullable
 * as-prefixed field holds an inline-fragment branch that is filled only when the object's runtime
 * __typename matches that branch.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.CurrencyCode

data class SaleAttributions(
  val __typename: String,
  val attributions: List<Attribution>
) : Fragment.Data {
  data class Attribution(
    val __typename: String,
    val recipient: Recipient,
    val targetMerchandiseLines: TargetMerchandiseLines
  )

  /**
   * asStaffMember is null for recipients of any other type, so callers must check it before
   * reading id.
   */
  data class Recipient(
    val __typename: String,
    val asStaffMember: AsStaffMember?
  )

  data class AsStaffMember(
    val __typename: String,
    val id: String
  )

  data class TargetMerchandiseLines(
    val __typename: String,
    val asFilledMerchandiseLineTargetCollection: AsFilledMerchandiseLineTargetCollection?
  )

  data class AsFilledMerchandiseLineTargetCollection(
    val __typename: String,
    val linesV2: List<LinesV2>
  )

  data class LinesV2(
    val __typename: String,
    val asMerchandiseLine: AsMerchandiseLine?
  )

  data class AsMerchandiseLine(
    val __typename: String,
    val merchandise: Merchandise
  )

  /**
   * Either branch may be null, so each must be checked to learn whether the line names a variant
   * id or carries its own title and price.
   */
  data class Merchandise(
    val __typename: String,
    val asProductVariantMerchandise: AsProductVariantMerchandise?,
    val asSourceProvidedMerchandise: AsSourceProvidedMerchandise?
  )

  data class AsProductVariantMerchandise(
    val __typename: String,
    val variantId: String
  )

  data class AsSourceProvidedMerchandise(
    val __typename: String,
    val title: String,
    val price: Price
  )

  /**
   * amount stays as text, not parsed into a number here.
   */
  data class Price(
    val __typename: String,
    val amount: String,
    val currencyCode: CurrencyCode
  )
}
