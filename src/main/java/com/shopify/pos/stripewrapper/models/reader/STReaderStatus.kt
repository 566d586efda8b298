/*
 * Mirrors the SDK's battery status, reader events, reader prompts and input options in wrapper
 * types. Battery status is mapped case by case, events and prompts by constant name, and input
 * options as a list of name strings.
 */
package com.shopify.pos.stripewrapper.models.reader

import com.stripe.stripeterminal.external.models.BatteryStatus
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderEvent
import com.stripe.stripeterminal.external.models.ReaderInputOptions

enum class STBatteryStatus {
    UNKNOWN,
    CRITICALLY_LOW,
    LOW,
    NOMINAL;

    companion object {
        /**
         * There is no else branch, so this when must cover every SDK battery status to compile.
         * CRITICAL is the only constant whose name changes.
         */
        fun from(status: BatteryStatus): STBatteryStatus = when (status) {
            BatteryStatus.CRITICAL -> CRITICALLY_LOW
            BatteryStatus.LOW -> LOW
            BatteryStatus.NOMINAL -> NOMINAL
            BatteryStatus.UNKNOWN -> UNKNOWN
        }
    }
}

enum class STReaderEvent {
    CARD_INSERTED,
    CARD_REMOVED;

    companion object {
        /**
         * Matched by name, so an SDK event not listed here makes valueOf throw
         * IllegalArgumentException.
         */
        fun from(event: ReaderEvent): STReaderEvent = valueOf(event.name)
    }
}

enum class STReaderDisplayMessage {
    RETRY_CARD,
    INSERT_CARD,
    INSERT_OR_SWIPE_CARD,
    SWIPE_CARD,
    REMOVE_CARD,
    MULTIPLE_CONTACTLESS_CARDS_DETECTED,
    TRY_ANOTHER_READ_METHOD,
    TRY_ANOTHER_CARD,
    CARD_REMOVED_TOO_EARLY;

    companion object {
        /**
         * The same name matching applies here, so every SDK prompt needs a constant of the same
         * name in this enum.
         */
        fun from(message: ReaderDisplayMessage): STReaderDisplayMessage = valueOf(message.name)
    }
}

class STReaderInputOptions(options: ReaderInputOptions) {
    /**
     * Only the option names are kept, and toString joins them with slashes, so options A and B
     * print as A/B.
     */
    val options: List<String> = options.options.map { it.name }

    override fun toString(): String = options.joinToString("/")
}
