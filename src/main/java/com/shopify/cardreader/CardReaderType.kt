/*
 * Lists the reader kinds and derives from each one a metrics name and the set of card entry modes
 * it accepts.
 */
package com.shopify.cardreader

/**
 * The kinds of card reader the manager can drive.
 */
enum class CardReaderType {
    TAP_AND_CHIP,
    CHIP_AND_SWIPE,
    WISEPAD3,
    CHIPPER2X,
    ETNA,
    ETNA_COUNTER_TOP,
    APPLE_BUILT_IN,
    UNKNOWN,
    ;

    /** The name the reader is reported under in metrics, e.g. "tap and chip". */
    val decoratedName: String
        get() = name.lowercase().replace('_', ' ')

    /** The ways this kind of reader can take a card. */
    val enabledEntryModes: Set<EntryMode>
        get() = when (this) {
            CHIP_AND_SWIPE -> setOf(EntryMode.CHIP, EntryMode.SWIPE)
            APPLE_BUILT_IN -> setOf(EntryMode.TAP)
            // UNKNOWN accepts no entry mode; every kind not named above accepts tap, chip and
            // swipe.
            UNKNOWN -> emptySet()
            else -> setOf(EntryMode.TAP, EntryMode.CHIP, EntryMode.SWIPE)
        }
}
