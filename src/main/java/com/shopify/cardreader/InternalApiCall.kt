package com.shopify.cardreader

/**
 * Marks calls that only the app's own bridge modules may make.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class InternalApiCall
