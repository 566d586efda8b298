/*
 * Holds the parsed data of a GraphQL fragment for one line: its stable id, its quantity and its
 * allocations, each a discount or a tax allocation. Reused fragments such as Money and Discount
 * are embedded through Fragments wrappers.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.CurrencyCode

data class LineAllocationInformation(
  val stableId: String,
  val quantity: Int,
  val allocations: List<Allocation>,
) : Fragment.Data {
  /**
   * __typename names the concrete type, and the nullable as-fields hold the matching typed view,
   * so callers check which one is non-null.
   */
  data class Allocation(
    val __typename: String,
    val asLineComponentDiscountAllocation: AsLineComponentDiscountAllocation?,
    val asLineComponentTaxAllocation: AsLineComponentTaxAllocation?,
  )

  data class Tax(
    val __typename: String,
    val asTaxCode: AsTaxCode?,
  )

  data class TaxLine(
    val tax: Tax,
  )

  /**
   * The discount amount is a plain string with a currency code, unlike the tax amount in Amount1,
   * which goes through the Money fragment.
   */
  data class Amount(
    val discountAmount: String,
    val currencyCode: CurrencyCode,
  )

  data class AsLineComponentDiscountAllocation(
    val __typename: String,
    val amount: Amount,
    val discount: Discount,
  )

  data class Amount1(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  data class AsLineComponentTaxAllocation(
    val __typename: String,
    val amount: Amount1,
    val taxLine: TaxLine,
  )

  data class AsTaxCode(
    val __typename: String,
    val code: String,
    val rate: Double?,
  )

  data class Discount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val discount: com.garvatro.fragment.Discount,
    )
  }
}
