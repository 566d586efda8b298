/*
 * Pairs a shop-currency amount with a presentment-currency amount. Each wraps a __typename plus a
 * MoneyV2 fragment in identically shaped but separate nested types.
 */
package com.admin.fragment

import com.apollographql.apollo3.api.Fragment

data class MoneyBag(
  val shopMoney: ShopMoney,
  val presentmentMoney: PresentmentMoney,
) : Fragment.Data {
  data class PresentmentMoney(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyV2: MoneyV2,
    )
  }

  data class ShopMoney(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyV2: MoneyV2,
    )
  }
}
