/*
 * Pairs two Money values, presentmentMoney and shopMoney, each reached through its own Fragments
 * wrapper, and MoneyBagImpl_ResponseAdapter reads and writes it.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment

data class MoneyBag(
  val presentmentMoney: PresentmentMoney,
  val shopMoney: ShopMoney
) : Fragment.Data {

  data class PresentmentMoney(
    val fragments: Fragments
  ) {
    data class Fragments(
      val money: Money
    )
  }

  data class ShopMoney(
    val fragments: Fragments
  ) {
    data class Fragments(
      val money: Money
    )
  }
}
