/*
 * Maps a numeric device code to an enum entry; null or unmatched codes, such as 7, give
 * THIRD_PARTY.
 */
package com.shopify.pos.customerview.common.client

public enum class DeviceType(val type: Int) {
    THIRD_PARTY(0),
    ETNA(1),
    WHISTLER(2);

    public companion object {
        public fun from(type: Int?): DeviceType {
            return entries.firstOrNull { it.type == type } ?: THIRD_PARTY
        }
    }
}
