/*
 * Gift card merchandise input whose three fields all default to Optional.Absent, so any field left
 * unset is omitted from the input.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class GiftCardMerchandiseInput(
  val variantId: Optional<String?> = Optional.Absent,
  val customAttributes: Optional<GiftCardMerchandiseCustomAttributesInput?> = Optional.Absent,
  val giftCardCodes: Optional<List<String>?> = Optional.Absent,
)
