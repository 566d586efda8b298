/*
 * Declares the Apollo ObjectType GiftCardMerchandise and lists Merchandise as an interface it
 * implements.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

class GiftCardMerchandise {
  companion object {
    val type: ObjectType = ObjectType.Builder("GiftCardMerchandise").interfaces(listOf(Merchandise.type)).build()
  }
}
