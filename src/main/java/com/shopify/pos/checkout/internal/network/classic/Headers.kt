/*
 * Read-only header map whose lookups ignore key case while iteration keeps the original keys.
 */
package com.shopify.pos.checkout.internal.network.classic

public class Headers(private val delegate: Map<String, String>) {

    public fun forEach(action: (String, String) -> Unit) {
        delegate.forEach { (key, value) -> action(key, value) }
    }

    public operator fun get(key: String): String? {
        // A linear scan; if keys differ only by case, the first one in iteration order wins.
        val resultKey = delegate.keys.find { it.equals(key, ignoreCase = true) }
        return resultKey?.let {
            delegate[it]
        }
    }
}
