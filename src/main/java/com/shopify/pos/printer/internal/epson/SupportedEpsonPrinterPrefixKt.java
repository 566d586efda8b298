/*
 * Maps a model string to an EpsonModel by case-insensitive substring search.
 */
package com.shopify.pos.printer.internal.epson;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SupportedEpsonPrinterPrefixKt {
    @NotNull
    public static final EpsonModel getEpsonModelFromModelString(@Nullable String modelString) {
        // TM-m30III is tested first because TM-m30II is contained in it, so tm-m30iii would
        // otherwise match TMm30II; null or no match yields Unknown.
        return modelString == null ? EpsonModel.Unknown : StringsKt.contains(modelString, SupportedEpsonPrinterPrefix.TM_M30III.getPrefix(), true) ? EpsonModel.TMm30III : StringsKt.contains(modelString, SupportedEpsonPrinterPrefix.TM_M30II.getPrefix(), true) ? EpsonModel.TMm30II : EpsonModel.Unknown;
    }
}
