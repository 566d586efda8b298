package com.shopify.pos.customerview.common.internal.client

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal fun ClientPairingManager.detectUnpairingIn(scope: CoroutineScope, block: suspend () -> Unit) {
    scope.launch {
        // Suspends until storedMetaData first emits null, runs block once, then finishes; if the
        // flow completes without a null, block never runs.
        storedMetaData.map { it == null }.filter { it }.firstOrNull()?.let {
            block()
        }
    }
}

internal fun ClientPairingManager.isPaired(): Boolean {
    return storedMetaData.value != null
}
