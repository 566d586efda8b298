/*
 * Holds a discount as Apollo fragment data, with one nullable field per discount kind and
 * __typename naming the concrete type. Each kind carries a presentation level, a title and a value
 * wrapper whose Fragments point to the shared Value1 fragment.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.DiscountPresentationLevel

data class Discount(
  val __typename: String,
  val asCodeDiscount: AsCodeDiscount?,
  val asAutomaticDiscount: AsAutomaticDiscount?,
  val asCustomDiscount: AsCustomDiscount?,
) : Fragment.Data {
  /**
   * Only this kind also carries the code string.
   */
  data class AsCodeDiscount(
    val __typename: String,
    val presentationLevel: DiscountPresentationLevel,
    val code: String,
    val title: String,
    val value: Value,
  )

  data class Value(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val value: com.garvatro.fragment.Value1,
    )
  }

  data class AsAutomaticDiscount(
    val __typename: String,
    val presentationLevel: DiscountPresentationLevel,
    val title: String,
    val value: Value1,
  )

  data class Value1(
    val __typename: String,
    val fragments: Fragments,
  ) {
    /**
     * The full package path is needed because the simple name Value1 would resolve to the
     * enclosing Discount.Value1 instead of the top-level fragment.
     */
    data class Fragments(
      val value: com.garvatro.fragment.Value1,
    )
  }

  data class AsCustomDiscount(
    val __typename: String,
    val presentationLevel: DiscountPresentationLevel,
    val title: String,
    val value: Value2,
  )

  data class Value2(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val value: com.garvatro.fragment.Value1,
    )
  }
}
