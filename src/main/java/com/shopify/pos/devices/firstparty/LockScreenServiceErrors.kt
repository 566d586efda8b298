/*
 * Maps negative integer codes to lock screen error kinds. For example, fromCode(-2) gives
 * UPDATE_LOCK_SCREEN_ERROR, while fromCode(0) or any unlisted code gives null.
 */
package com.shopify.pos.devices.firstparty

/**
 * BTS Launcher LockScreen errors codes
 */
@Suppress("unused")
enum class LockScreenServiceErrors(private val errorCode: Int) {
    ENABLE_LOCK_SCREEN_ERROR(-1),
    UPDATE_LOCK_SCREEN_ERROR(-2),
    REMOVE_LOCK_SCREEN_ERROR(-3),
    ;

    companion object {
        fun fromCode(code: Int): LockScreenServiceErrors? {
            return values().find { it.errorCode == code }
        }
    }
}
