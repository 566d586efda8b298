/*
 * Implements the one-argument function type by delegating to a lambda that calls
 * openChildCoroutineScope on the scope it is given.
 */
package com.shopify.cardreader.internal.state

import com.shopify.cardreader.internal.openChildCoroutineScope
import kotlinx.coroutines.CoroutineScope

internal object ChildScopeOpener : (CoroutineScope) -> CoroutineScope by { it.openChildCoroutineScope() }
