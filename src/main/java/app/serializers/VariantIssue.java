/*
 * Fixed set of three variant problems, each paired with a lowercase snake_case code string that
 * getCode returns unchanged.
 */
package app.serializers;

import org.jetbrains.annotations.NotNull;

public enum VariantIssue {

    MISSING_PRODUCT("missing_product"),
    MISSING_VARIANTS("missing_variants"),
    USELESS_VARIANTS("useless_variants");

    @NotNull
    private final String code;

    VariantIssue(@NotNull String code) {
        this.code = code;
    }

    @NotNull
    public final String getCode() {
        return code;
    }
}
