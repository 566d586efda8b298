/*
 * Builds, once, an ObjectType descriptor for this GraphQL object, which the
 * MerchandiseLineComponentType union lists as a member.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A merchandise line component.
 */
class MerchandiseBundleLineComponent {
  companion object {
    val type: ObjectType = ObjectType.Builder("MerchandiseBundleLineComponent").build()
  }
}
