/*
 * Turns the extras of an Android Intent into a typed lock screen outcome. The Intent extension
 * passes its extras to fromIntentExtras, which reads a success flag and then builds either a
 * Success carrying the pin or an error subtype chosen by an integer code, carrying the message
 * text. Null comes back when there are no extras or the code maps to none of the three error
 * kinds.
 */
package com.shopify.pos.devices.firstparty

import android.content.Intent
import android.os.Bundle

sealed class LockScreenServiceResult {
    data class Success(val pin: String? = null): LockScreenServiceResult()
    data class EnableLockScreenError(val errorMessage: String): LockScreenServiceResult()
    data class UpdatePinError(val errorMessage: String): LockScreenServiceResult()
    data class RemovePinError(val errorMessage: String): LockScreenServiceResult()

    companion object {
        private const val LOCK_SCREEN_SUCCESS_KEY = "LOCK_SCREEN_SERVICE_SUCCESS"
        private const val LOCK_SCREEN_PIN_KEY = "LOCK_SCREEN_SERVICE_PIN"
        private const val LOCK_SCREEN_ERROR_CODE_KEY = "LOCK_SCREEN_SERVICE_ERROR_CODE"
        private const val LOCK_SCREEN_ERROR_MESSAGE_KEY = "LOCK_SCREEN_SERVICE_ERROR_MESSAGE"

        /**
         * A missing flag counts as false, so a bundle without it is read as an error result.
         */
        private fun isSuccess(bundle: Bundle): Boolean {
            return bundle.getBoolean(LOCK_SCREEN_SUCCESS_KEY, false)
        }

        private fun toErrorResult(bundle: Bundle): LockScreenServiceResult? {
            // A missing code is read as 0 before mapping, and a missing message becomes an empty
            // string rather than null.
            return when(LockScreenServiceErrors.fromCode(bundle.getInt(LOCK_SCREEN_ERROR_CODE_KEY))) {
                LockScreenServiceErrors.ENABLE_LOCK_SCREEN_ERROR -> EnableLockScreenError(bundle.getString(LOCK_SCREEN_ERROR_MESSAGE_KEY).orEmpty())
                LockScreenServiceErrors.UPDATE_LOCK_SCREEN_ERROR -> UpdatePinError(bundle.getString(LOCK_SCREEN_ERROR_MESSAGE_KEY).orEmpty())
                LockScreenServiceErrors.REMOVE_LOCK_SCREEN_ERROR -> RemovePinError(bundle.getString(LOCK_SCREEN_ERROR_MESSAGE_KEY).orEmpty())
                else -> null
            }
        }

        private fun toSuccessResult(bundle: Bundle): Success {
            // Because of orEmpty, a Success parsed here holds an empty string, not null, when the
            // bundle has no pin; only direct construction leaves the pin null.
            return Success(bundle.getString(LOCK_SCREEN_PIN_KEY).orEmpty())
        }

        fun fromIntentExtras(extras: Bundle): LockScreenServiceResult? {
            return when(isSuccess(extras)) {
                true -> toSuccessResult(extras)
                false -> toErrorResult(extras)
            }
        }
    }
}

fun Intent.toLockScreenServiceResult(): LockScreenServiceResult? {
    return extras?.let { LockScreenServiceResult.fromIntentExtras(it) }
}
