/*
 * Builds the GDPR login command for an Epson RT printer, and holds paired start and end positions
 * for year, month and day fields.
 */
package com.shopify.pos.printer.internal.epsonrt;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class EpsonRTCommandBuilderKt {
    public static final int DAY_END = 10;
    public static final int DAY_START = 8;
    public static final int GDPR_LOGIN_LENGTH = 100;
    @NotNull
    public static final String GDPR_LOGIN_PASSWORD = "0212345";
    public static final int MONTH_END = 7;
    public static final int MONTH_START = 5;
    public static final int YEAR_END = 4;
    public static final int YEAR_START = 0;

    @NotNull
    public static final RtXmlCommand gdprLogin() {
        // padEnd adds trailing spaces until the login text is exactly 100 characters long; text
        // already that long is returned unchanged.
        return new DirectIO(DirectIO.Header.GDPR_LOGIN.getValue(), StringsKt.padEnd("0212345", 100, ' '));
    }
}
