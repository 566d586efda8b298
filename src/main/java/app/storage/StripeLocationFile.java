/*
 * Holds the fixed JSON file name for the Stripe location, exposed through a static getter.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

public final class StripeLocationFile {

    @NotNull
    private static final String fileName = "stripe_location.json";

    @NotNull
    public static final String getFileName() {
        return fileName;
    }

}
