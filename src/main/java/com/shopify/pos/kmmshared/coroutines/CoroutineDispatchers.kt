/*
 * Gives shared names to the main dispatcher and to the IO dispatcher used for background work.
 */
package com.shopify.pos.kmmshared.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
