package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * A resource that stores information about whether or not the resource is visible in the Online Store and includes the URL to access to resource in the preview bar of your Online Store.
 */
class OnlineStorePreviewable {
  companion object {
    /**
     * Declares the interface by name only, with no parent interfaces attached to it.
     */
    val type: InterfaceType = InterfaceType.Builder("OnlineStorePreviewable").build()
  }
}
